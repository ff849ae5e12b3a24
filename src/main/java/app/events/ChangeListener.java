package app.events;

// Interface for receiving device callback events.
public interface ChangeListener {
	/**
	 * Called synchronously by EventDispatcher.fire, once per registration, in registration order.
	 */
	void onChanged(DeviceCallback e);
}
