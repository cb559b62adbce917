package app.db.entity

/** The upload of one attachment: its attachment_upload and file_upload rows. */
typealias Upload = j6.Upload
