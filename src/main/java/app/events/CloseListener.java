package app.events;

// Interface for receiving the close events of windows and dialogs.
public interface CloseListener {
	/**
	 * Called synchronously by EventDispatcher.fire, once per registration, in registration order.
	 */
	void onChanged(CloseEvent e);
}
