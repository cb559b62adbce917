package app.transfer

/** The uploader of files. */
typealias FileUploader = app.files.FileUploader
