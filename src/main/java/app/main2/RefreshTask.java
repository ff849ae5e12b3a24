package app.main2;

import javax.swing.SwingWorker;

/**
 * Task which runs the directory check in the background.
 */
final class RefreshTask extends SwingWorker {

	private SyncManager owner;

	/**
	 *
	 * @param p1 parent instance
	 */
	RefreshTask(SyncManager p1) {
		owner = p1;
	}

	/**
	 * runs the check and returns its result
	 *
	 */
	protected final Object doInBackground() {
		// The check result becomes the task result and is read later through get().
		return owner.sessionHolder.fetchPartners();
	}
}
