package app.core

/**
 * Tells whether the device is online.
 */
class NetworkMonitor
