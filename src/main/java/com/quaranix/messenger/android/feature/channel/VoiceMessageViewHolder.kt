package com.quaranix.messenger.android.feature.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.FileTransferView

/** A channel's voice message, with its player. */
class VoiceMessageViewHolder(@JvmField val view: FileTransferView) : RecyclerView.ViewHolder(view) {
    /** The row's content: the recording's transfer and player. */
    val contentView: View get() = view

    companion object {
        /** The list's row type of a voice message. */
        const val VIEW_TYPE = 3
    }
}
