package app.model

/** A user as a post shows its author. */
data class User(val id: String)
