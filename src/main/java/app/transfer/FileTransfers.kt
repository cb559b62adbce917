package app.transfer

/** The file uploads and downloads in progress. */
typealias FileTransfers = app.files.FileTransfers
