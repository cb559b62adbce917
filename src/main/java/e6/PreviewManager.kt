package e6

/** The attachment previews. */
typealias PreviewManager = app.files.PreviewManager
