package app.decoration

/** How a message joins the one after it: with its author and status, with its status, or with neither. */
enum class MessageGroupPosition { AuthorAndStatus, Status, None }
