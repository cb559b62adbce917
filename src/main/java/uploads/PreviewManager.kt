package uploads

/** The attachment previews. */
typealias PreviewManager = app.files.PreviewManager
