package app.core

/** A stream of values that any thread may post; observers get them on the main thread. */
typealias SingleLiveEvent<T> = LiveEvent<T>
