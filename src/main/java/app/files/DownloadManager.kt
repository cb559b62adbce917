package app.files

/**
 * The file downloads.
 */
class DownloadManager
