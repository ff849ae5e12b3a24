package app.main2;

import app.events.CloseEvent;

/**
 * This class represents the callback which is fired when the
 * close button of the tree window is pressed.
 */
final class CloseDialogCallback implements CloseEvent {

	private CloseDialogListener owner;

	/**
	 * Carries only a reference to the listener that fired it.
	 */
	CloseDialogCallback(CloseDialogListener p1) {
		owner = p1;
	}
}
