package j6

import entity.AttachmentUpload
import entity.FileUpload

/** The upload of one attachment of a message: its attachment_upload row and its file. */
class Upload(val attachmentUpload: AttachmentUpload, val fileUpload: FileUpload)
