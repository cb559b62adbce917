package app.data

/** The file uploader and the attachment previews, under the names the foreground handler and the preview URLs import. */
typealias FileUploader = app.files.FileUploader
typealias PreviewManager = app.files.PreviewManager
