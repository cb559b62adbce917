package ui

/** The view helpers, under the name the group member picker calls them by. */
typealias ActivityScopes = app.util.ActivityScopes
