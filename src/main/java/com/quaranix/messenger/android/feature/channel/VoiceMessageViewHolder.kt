package com.quaranix.messenger.android.feature.channel

import androidx.recyclerview.widget.RecyclerView
import app.view.FileTransferView

/** A channel's voice message, with its player. */
class VoiceMessageViewHolder(@JvmField val view: FileTransferView) : RecyclerView.ViewHolder(view) {
    companion object {
        /** The list's row type of a voice message. */
        const val VIEW_TYPE = 3
    }
}
