package app.files

import app.service.ServiceStarter

/**
 * Opens the app's services.
 */
class NavigationService(private val serviceStarter: ServiceStarter)
