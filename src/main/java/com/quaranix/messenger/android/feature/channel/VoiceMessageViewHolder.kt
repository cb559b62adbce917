package com.quaranix.messenger.android.feature.channel

import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.channel3.SeekBarResetRunnable
import app.channel3.TaskRunnable
import app.channel3.VoiceProgressRunnable
import app.files.FileTransfers
import app.view.FileTransferView
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlin.jvm.internal.Ref
import observers.ObserverCallback

/**
 * A channel's voice message, with its player: play fetches the recording once (its transfer shows
 * through ObserverCallback kind 9), then plays it with its progress and time left; pause holds it.
 */
class VoiceMessageViewHolder(@JvmField val view: FileTransferView) : RecyclerView.ViewHolder(view) {
    /** The row's content: the recording's transfer and player. */
    val contentView: View get() = view

    private var prepared: String? = null

    /** Each fifth of a second while it plays: the progress and the time left (TaskRunnable kind 1). */
    private val tick = object : Runnable {
        override fun run() {
            if (!view.mediaPlayer.isPlaying) return
            view.post(TaskRunnable(this@VoiceMessageViewHolder, Ref.IntRef().apply { element = view.mediaPlayer.currentPosition }))
            view.postDelayed(this, 200)
        }
    }

    fun bind(attachment: Attachment, transfers: FileTransfers, owner: LifecycleOwner) {
        view.playButton.setOnClickListener { play(attachment, transfers, owner) }
        view.pauseButton.setOnClickListener {
            view.mediaPlayer.pause()
            view.post(VoiceProgressRunnable(this, 0))
        }
        view.mediaPlayer.setOnCompletionListener {
            view.post(VoiceProgressRunnable(this, 3))
            view.post(SeekBarResetRunnable(view.audioProgress, 0))
        }
    }

    private fun play(attachment: Attachment, transfers: FileTransfers, owner: LifecycleOwner) {
        if (prepared == attachment.id) return start()
        transfers.status(attachment).observe(owner, ObserverCallback(this))
        transfers.download(attachment).observe(owner) { file ->
            val path = file?.localUri?.let { Uri.parse(it).path } ?: return@observe
            view.mediaPlayer.run {
                reset()
                setDataSource(path)
                prepare()
                view.audioProgress.max = duration
            }
            prepared = attachment.id
            start()
        }
    }

    private fun start() {
        view.mediaPlayer.start()
        view.post(VoiceProgressRunnable(this, 1))
        view.post(tick)
    }

    companion object {
        /** The list's row type of a voice message. */
        const val VIEW_TYPE = 3
    }
}
