package service

/** The socket topics' service, under the name the comments view model takes it by. */
typealias NavigationService = app.websocket.NavigationService
