package com.quaranix.messenger.android.feature.channel.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentsAdapter

/** The attachment screen's handler of its list: the grid's adapter. */
fun ChannelAttachmentsActivity.attachmentHandler(): AttachmentsAdapter = adapter

/** The [emptyView] shows instead of the list while its adapter has no items. */
fun RecyclerView.setEmptyView(emptyView: View) {
    val list = this
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val empty = list.adapter?.itemCount == 0
            emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            list.visibility = if (empty) View.GONE else View.VISIBLE
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }
    adapter?.registerAdapterDataObserver(observer)
    observer.onChanged()
}
