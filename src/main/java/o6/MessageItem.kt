package o6

/** An item of a list, under the name the multi-type holder binds it by. */
typealias MessageItem = app.list.MessageItem<*>
