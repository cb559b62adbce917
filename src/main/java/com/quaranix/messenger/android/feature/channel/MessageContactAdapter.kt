package com.quaranix.messenger.android.feature.channel

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChannelMessage
import app.chat.message.MessageItemBase

/** The channel's paged messages, one row each with its text; a long press on a row offers to delete it. */
class MessageContactAdapter : PagedListAdapter<MessageItemBase, MessageContactAdapter.MessageViewHolder>(DIFF) {

    class MessageViewHolder(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item?.message?.text ?: (item as? ChannelMessage)?.attachment?.displayName
        // A long press asks whether to delete the message.
        holder.text.setOnLongClickListener { row -> (item as? ChannelMessage)?.let((row.context as ChannelActivity)::confirmDelete); true }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageItemBase>() {
            override fun areItemsTheSame(oldItem: MessageItemBase, newItem: MessageItemBase) = oldItem.key() == newItem.key()
            override fun areContentsTheSame(oldItem: MessageItemBase, newItem: MessageItemBase) = oldItem == newItem
        }
    }
}
