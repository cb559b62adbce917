package app.list

/** An item of a list, known by its key. */
abstract class MessageItem<K> {
    abstract fun key(): K
}
