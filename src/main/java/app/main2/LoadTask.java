package app.main2;

import javax.swing.SwingWorker;

/**
 * Task which passes the loaded tree and state to the synchronization components in the background.
 */
final class LoadTask extends SwingWorker {

	private SyncManager owner;

	/**
	 *
	 * @param p1 parent instance
	 */
	LoadTask(SyncManager p1) {
		owner = p1;
	}

	/**
	 * updates the synchronization components with the loaded data
	 *
	 */
	protected final Object doInBackground() {
		// Runs off the event thread. The returned TRUE only signals that the work completed.
		owner.syncWorkflow.showResult(owner.config.getTree());
		owner.syncDialog.setTreeRoot(owner.syncState.buildTree());
		return Boolean.TRUE;
	}
}
