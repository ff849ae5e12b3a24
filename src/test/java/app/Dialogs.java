package app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

/** Finds controls in the program's windows, answers its dialogs and checks how its choices paint, for the tests that drive them. */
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
	 * Renders the first entry of every choice under parent selected, unselected and selected again on
	 * one list, as the list paints its rows; fails when a renderer changes the list's selection colours
	 * or paints the selected row in other colours the second time.
	 */
	@SuppressWarnings("unchecked")
	public static void assertChoicesPaintAlike(Container parent) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JComboBox) {
				JComboBox<?> box = (JComboBox<?>) child;
				ListCellRenderer<Object> renderer = (ListCellRenderer<Object>) box.getRenderer();
				JList<Object> list = new JList<>();
				Color selection = list.getSelectionBackground();
				Object entry = box.getItemCount() == 0 ? null : box.getItemAt(0);
				Color selected = renderer.getListCellRendererComponent(list, entry, 0, true, false).getBackground();
				renderer.getListCellRendererComponent(list, entry, 1, false, false);
				assertEquals(selected, renderer.getListCellRendererComponent(list, entry, 0, true, false).getBackground(), renderer.getClass().getName());
				assertEquals(selection, list.getSelectionBackground(), renderer.getClass().getName());
			}
			if (child instanceof Container) {
				assertChoicesPaintAlike((Container) child);
			}
		}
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
