package app.view

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.files.FileTransfers
import ui.FileTransferHolder

/** A message's file, with its transfer state, and for a voice message its player: progress, time left, play and pause. */
class FileTransferView(context: Context) : LinearLayout(context), FileTransferHolder {
    val audioProgress = SeekBar(context)
    val messageData = TextView(context)
    val playButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_media_play) }
    val pauseButton = ImageButton(context).apply { setImageResource(android.R.drawable.ic_media_pause); visibility = View.GONE }
    val mediaPlayer = MediaPlayer()

    init {
        listOf(playButton, pauseButton, audioProgress, messageData).forEach { addView(it) }
        audioProgress.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    /** The progress shows while the file is on its way. */
    fun setFileTransferStatus(status: FileTransfers.TransferStatus) {
        audioProgress.isIndeterminate = status == FileTransfers.TransferStatus.QUEUED || status == FileTransfers.TransferStatus.RUNNING
    }

    override fun setFileTransferStatus(status: FileTransfers.Status) {
        audioProgress.isIndeterminate = !status.done
        if (status.done) audioProgress.progress = status.percent * audioProgress.max / 100
    }
}
