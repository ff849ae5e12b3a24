package app.tree;

import app.style.StyledTextPane;
import app.support.ItunesLocator;

import java.awt.Dimension;

/**
 * A text area for logging that does not wrap its lines. When text hits the borders no new line
 * breaks are produced, the area grows to the width of the new text.
 */
final class LogTextArea extends StyledTextPane {
	/** Main frame. */
	private MainFrame mainFrame;

	/** Constructor */
	LogTextArea(final MainFrame frame, final ItunesLocator settings) {
		super(settings);
		mainFrame = frame;
	}

	/** {@inheritDoc} */
	@Override
	public final boolean getScrollableTracksViewportWidth() {
		// Returning false disables wrapping; the width follows the content, and the scroll pane
		// scrolls horizontally.
		return false;
	}

	/** {@inheritDoc} */
	@Override
	public final void setSize(final Dimension d) {
		// Short content is still widened to fill the parent. This needs a parent and changes the
		// caller's Dimension.
		if (d.width < getParent().getSize().width) {
			d.width = getParent().getSize().width;
		}
		super.setSize(d);
	}

	/** {@inheritDoc} */
	@Override
	public final void setPreferredSize(final Dimension d) {
		// The preferred width is never set below its current value.
		if (d.width < getPreferredSize().width) {
			d.width = getPreferredSize().width;
		}
		super.setPreferredSize(d);
	}
}
