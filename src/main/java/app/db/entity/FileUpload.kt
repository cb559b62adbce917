package app.db.entity

/** The FileUpload row of the app database. */
typealias FileUpload = entity.FileUpload
