package service

/** The file uploader, under the name the comments view model takes it by. */
typealias FileUploader = app.files.FileUploader
