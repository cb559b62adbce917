package app.search

/** The listener of the search bar's opening reveal. */
typealias SearchRevealListener = search.SearchStartListener
