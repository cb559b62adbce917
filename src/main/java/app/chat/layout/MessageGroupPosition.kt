package app.chat.layout

/** How a message joins the one after it. */
typealias MessageGroupPosition = app.decoration.MessageGroupPosition
