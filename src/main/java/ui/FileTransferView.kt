package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import transfer.FileTransfers

/** A bar of a file's transfer: its progress, hidden once the transfer is done. */
class FileTransferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal), FileTransferHolder {

    override fun setFileTransferStatus(status: FileTransfers.Status) {
        progress = status.percent
        visibility = if (status.done) GONE else VISIBLE
    }
}
