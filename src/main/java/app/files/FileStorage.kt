package app.files

/**
 * The app's files and the queue of those still to upload.
 */
class FileStorage(val uploads: UploadQueue)
