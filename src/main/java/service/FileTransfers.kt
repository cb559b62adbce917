package service

/** The file transfers, under the name the comments view model takes it by. */
typealias FileTransfers = app.files.FileTransfers
