package app.navigation

/** The socket topics' service, under the name the details view model takes it by. */
typealias NavigationService = app.websocket.NavigationService
