package app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Finds controls in the program's windows and answers its dialogs, for the tests that drive them. */
public final class Dialogs {

	/** The first component of the type under parent, a button only when its text is text (null: any). */
	public static <T extends Component> T find(Container parent, Class<T> type, String text) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * From another thread, presses the button so labelled in the next dialog to show up; the result
	 * completes once it is pressed, and fails when no such dialog shows within ten seconds.
	 */
	public static CompletableFuture<Void> answer(String label) {
		return CompletableFuture.runAsync(() -> {
			for (int wait = 0; wait < 500; wait++) {
				for (Window open : Window.getWindows()) {
					AbstractButton b = open instanceof JDialog && open.isShowing() ? find(open, AbstractButton.class, label) : null;
					if (b != null) {
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					break;
				}
			}
			throw new IllegalStateException("no dialog with " + label);
		});
	}
}
