/*
 * A header drawn above one row of the message list, showing the unread count. Each row that is
 * drawn asks the adapter whether it is the row where the header belongs.
 */
package com.quaranix.messenger.android.feature.channel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel3.StickyHeaderDecoration
import com.quaranix.cariweb.engage.android.R

/** The header above a channel's unread messages: how many there are, over the oldest of them. */
class UnreadHeaderDecoration(private val list: RecyclerView) : StickyHeaderDecoration() {
    var unreadCount = 0
        set(value) {
            field = value
            // Invalidating the decorations redraws them, so the header moves to the row that
            // matches the new count.
            list.invalidateItemDecorations()
        }

    private val header = TextView(list.context)

    override fun getHeaderView(): View = header

    /**
     * Rows with a position below 0 never get the header. A count of 0 makes firstUnreadPosition
     * return -1, so then no row matches.
     */
    override fun needsHeader(child: View, parent: RecyclerView): Boolean =
        getViewAdapterPosition(child).let { it >= 0 && it == (parent.adapter as MessageContactAdapter).firstUnreadPosition(unreadCount) }

    override fun bindHeader(child: View, parent: RecyclerView) {
        header.text = parent.resources.getQuantityString(R.plurals.messaging_unread_messages, unreadCount, unreadCount)
    }

    override fun isSticky(child: View, parent: RecyclerView) = false
}
