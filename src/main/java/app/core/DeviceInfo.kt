package app.core

/**
 * Facts about the device.
 */
class DeviceInfo
