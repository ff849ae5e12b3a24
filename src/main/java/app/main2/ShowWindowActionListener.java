/*
 * Opens the registration notes through the reporter's dialogs when the info button appended by
 * showCancelStatus is clicked.
 */
package app.main2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowWindowActionListener implements ActionListener {

	private ProgressReporter reporter;

	ShowWindowActionListener(ProgressReporter p0) {
		reporter = p0;
	}

	public final void actionPerformed(ActionEvent evt) {
		reporter.frame2.showRegistrationNotes();
	}
}
