package app.events;

// Marker interface for the callback events EventDispatcher passes to its listeners.
public interface CloseEvent {
}
