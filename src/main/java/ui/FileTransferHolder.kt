package ui

import transfer.FileTransfers

/** A view that shows how far a file's transfer is. */
interface FileTransferHolder {
    fun setFileTransferStatus(status: FileTransfers.Status)
}
