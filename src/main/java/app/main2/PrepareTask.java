package app.main2;

import javax.swing.SwingWorker;

/**
 * Task which optionally resets the sync runner and returns the status log, executed in the background.
 */
final class PrepareTask extends SwingWorker {

	private SyncManager owner;

	private final boolean flag;

	/**
	 *
	 * @param p1 parent instance
	 * @param p2 whether the sync runner is reset first
	 */
	PrepareTask(SyncManager p1, boolean p2) {
		owner = p1;
		flag = p2;
	}

	/**
	 * resets the sync runner if requested and returns the status log
	 */
	protected final Object doInBackground() {
		// When requested, the reset runs before the log is read. The log becomes the task result.
		if (flag) {
			owner.syncRunner.reloadDevices();
		}
		return owner.clientFacade.checkForUpdate();
	}
}
