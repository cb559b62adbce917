package app.db.entity

/** The AttachmentUpload row of the app database. */
typealias AttachmentUpload = entity.AttachmentUpload
