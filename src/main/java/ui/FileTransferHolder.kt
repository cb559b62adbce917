package ui

import app.files.FileTransfers

/** A view that shows how far a file's transfer is. */
interface FileTransferHolder {
    fun setFileTransferStatus(status: FileTransfers.Status)
}
