/*
 * Keeps listeners in registration order and passes each fired event to every one of them.
 */
package app.events;

import java.util.LinkedList;
import java.util.List;

// Dispatches close events to registered listeners.
public final class EventDispatcher {
	private List<CloseListener> listeners;

	public EventDispatcher() {
		super();
		listeners = new LinkedList<CloseListener>();
	}

	public final void fire(CloseEvent e) {
		for (CloseListener l : listeners) {
			l.onChanged(e);
		}
	}

	/**
	 * Duplicates are not filtered, so a listener added twice is called twice on each fire.
	 */
	public final void addListener(CloseListener listener) {
		listeners.add(listener);
	}
}
