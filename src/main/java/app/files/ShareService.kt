package app.files

/**
 * Shares files with other apps.
 */
class ShareService
