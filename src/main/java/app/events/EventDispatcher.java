package app.events;

import java.util.LinkedList;
import java.util.List;

// Dispatches device callback events to registered listeners.
public final class EventDispatcher {
	private List<ChangeListener> listeners;

	public EventDispatcher() {
		super();
		listeners = new LinkedList<ChangeListener>();
	}

	/**
	 * Runs listeners on the caller's thread in add order; an exception stops later listeners.
	 */
	public final void fire(DeviceCallback e) {
		for (ChangeListener l : listeners) {
			l.onChanged(e);
		}
	}

	public final void addListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
