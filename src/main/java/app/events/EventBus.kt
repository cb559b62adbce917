package app.events

/**
 * Carries the app's events to its listeners.
 */
class EventBus {
    /** Receives the events of the bus. */
    class Listener
}
