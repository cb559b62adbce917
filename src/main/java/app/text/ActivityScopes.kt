package app.text

/** The view helpers, among them the text linkify. */
typealias ActivityScopes = app.util.ActivityScopes
