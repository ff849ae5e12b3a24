package app.main;

import app.sync.SyncEngine;

import javax.swing.SwingWorker;

/**
 * Background loader; its result is SyncEngine's tree map, which ProfileWindowSetup casts to EntryIndex.
 */
final class LoadWorker extends SwingWorker {

    private ProfileWindowSetup owner;

    LoadWorker(ProfileWindowSetup main) {
        super();
        this.owner = main;
    }

    @Override
    protected final Object doInBackground() {
        SyncEngine engine = SyncEngine.getInstance();
        return engine.getTreeMap();
    }
}
