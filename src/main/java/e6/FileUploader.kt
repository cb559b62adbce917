package e6

/** The uploader of files. */
typealias FileUploader = app.files.FileUploader
