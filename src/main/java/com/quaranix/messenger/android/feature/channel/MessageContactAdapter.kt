package com.quaranix.messenger.android.feature.channel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.channel3.ChannelEvent
import app.channel3.FileMessageViewHolder
import app.channel3.MultiTypeViewHolder
import app.chat.layout.MessageAlignment
import app.chat.message.ChannelMessage
import app.chat.message.MessageItemBase
import app.chat.message.TextMessage
import app.view.AttachmentView
import app.view.FileTransferView
import com.quaranix.messenger.android.io.persistence.data.Attachment
import observers.ObserverCallback

/**
 * The channel's paged messages, one row each: a text, a system message's text (MultiTypeViewHolder
 * kind 0), an image with its preview, a file that a tap downloads, or a voice message with its
 * player. A long press on a message's row offers to delete it.
 */
class MessageContactAdapter : PagedListAdapter<MessageItemBase, RecyclerView.ViewHolder>(DIFF) {

    class MessageViewHolder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val attachment = (item as? ChannelMessage)?.attachment ?: Attachment.EMPTY
        return when {
            item is TextMessage -> SYSTEM
            attachment == Attachment.EMPTY -> TEXT
            attachment.isImage() || attachment.isGif() -> IMAGE
            attachment.originalMimeType?.startsWith("audio/") == true -> VoiceMessageViewHolder.VIEW_TYPE
            else -> FILE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val screen = parent.context as ChannelActivity
        return when (viewType) {
            SYSTEM -> MultiTypeViewHolder(screen, screen.scope.get())
            IMAGE -> AttachmentWithPreviewMessageViewHolder(AttachmentView(screen, screen), screen.channelId, screen.scope.get(), screen.viewModel.errorHandler)
            VoiceMessageViewHolder.VIEW_TYPE -> VoiceMessageViewHolder(FileTransferView(screen))
            FILE -> FileMessageViewHolder(FileTransferView(screen).apply { playButton.visibility = View.GONE })
            else -> MessageViewHolder(TextView(screen))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val screen = holder.itemView.context as ChannelActivity
        val attachment = (item as? ChannelMessage)?.attachment ?: Attachment.EMPTY
        val transfers = screen.viewModel.fileTransferManager
        when (holder) {
            is MultiTypeViewHolder -> holder.bind(item)
            is AttachmentWithPreviewMessageViewHolder -> holder.bind(attachment)
            is VoiceMessageViewHolder -> holder.bind(attachment, transfers, screen)
            is FileMessageViewHolder -> {
                (holder.contentView as FileTransferView).messageData.text = attachment.displayName ?: attachment.name
                // A tap downloads the file; the row shows how far (ObserverCallback kind 4).
                holder.itemView.setOnClickListener {
                    transfers.status(attachment).observe(screen, ObserverCallback(holder))
                    screen.viewModel.downloadAttachment(attachment, screen, ChannelEvent())
                }
            }
            is MessageViewHolder -> holder.text.text = item?.message?.text
        }
        // A long press on a message asks whether to delete it.
        holder.itemView.setOnLongClickListener { (item as? ChannelMessage)?.let(screen::confirmDelete) != null }
    }

    /**
     * The topmost row of the oldest of the [count] newest messages from others; -1 when none is unread.
     * The header asks for each row it draws, so the rows are read only down to that message.
     */
    fun firstUnreadPosition(count: Int): Int {
        val rows = currentList ?: return -1
        var unread = 0
        var position = -1
        for (i in rows.indices) {
            val item = rows[i] as? ChannelMessage ?: continue
            if (item.alignment != MessageAlignment.LEFT) continue
            if (i == 0 || rows[i - 1]?.key() != item.key()) unread++
            if (unread > count) break
            position = i
        }
        return if (count > 0) position else -1
    }

    private companion object {
        const val TEXT = 0
        const val SYSTEM = 1
        const val IMAGE = 2
        const val FILE = 4

        val DIFF = object : DiffUtil.ItemCallback<MessageItemBase>() {
            override fun areItemsTheSame(oldItem: MessageItemBase, newItem: MessageItemBase) = oldItem.key() == newItem.key()
            override fun areContentsTheSame(oldItem: MessageItemBase, newItem: MessageItemBase) = oldItem == newItem
        }
    }
}
