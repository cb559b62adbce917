package com.quaranix.messenger.android.feature.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A voice message's row; its content shows the recording's transfer. */
class VoiceMessageViewHolder(@JvmField val contentView: View) : RecyclerView.ViewHolder(contentView)
