package app.base

/** What a screen shows, as its view model hands it over. */
interface UiState
