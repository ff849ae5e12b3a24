package app.main2;

import app.sync.PlaylistSyncer;
import app.tree.MainFrame;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * Task which runs the synchronization in the background and refreshes the main window afterwards.
 */
final class FinishTask extends SwingWorker {

	private SyncManager owner;

	/**
	 *
	 * @param p1 parent instance
	 */
	FinishTask(SyncManager p1) {
		owner = p1;
	}

	/**
	 * validates the window and, if the synchronization was cancelled, reports it and resets the progress
	 */
	protected final void done() {
		// get() returns the frame built in doInBackground. If the task failed, was interrupted or
		// was cancelled, the error is reported and the window is given back all the same.
		try {
			((MainFrame) get()).validate();
			owner.toggleRunning();
			owner.resetSyncState();
			if (!PlaylistSyncer.isCancelled()) {
				return;
			}
			// Only after a cancelled sync: report it and zero both progress values.
			ProgressReporter.getInstance().showSuccessStatus(owner.context.handler.getText("sync_txtCancelSynchronisation"), true);
			ProgressReporter.getInstance().setMaximum(0);
			ProgressReporter.getInstance().setProgress(0);
			return;
		} catch (InterruptedException | ExecutionException | CancellationException e) {
			e.printStackTrace();
			ProgressReporter.getInstance().showErrorStatus(owner.context.handler.getText("sync_txtErrSynchronisation"), true);
			ProgressReporter.getInstance().showErrorStatus("Exception: " + e.getMessage(), true);
			owner.window.validate();
			owner.toggleRunning();
			owner.resetSyncState();
		}
	}

	/**
	 * executes the synchronization in background and passes the recent paths to the window
	 */
	protected final Object doInBackground() {
		// The sync must finish before the recent paths are copied into the window.
		owner.synchronize();
		owner.config.setPaths(owner.stats.getPaths());
		owner.window.setPaths(owner.config.getPaths());
		owner.window.setPath(owner.config.getDestPath());
		return owner.window;
	}
}
