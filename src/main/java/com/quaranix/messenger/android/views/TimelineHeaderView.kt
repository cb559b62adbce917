package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.timeline.ClickDispatcher
import app.timeline.TimelineItemOptionsDialog
import app.timeline.details.BaseTimelineFragment
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType

/** The header of a timeline item; its click opens the item's options. */
class TimelineHeaderView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the header shows of an item and what its options need. */
    data class Item(val id: String, val type: TimelineItemType, val permissions: PermissionsResponse?)

    lateinit var item: Item
    var callback: TimelineItemOptionsDialog.Callback? = null

    init {
        setOnClickListener(ClickDispatcher(context, this))
    }

    /** Shows [item]'s header on a details screen. */
    fun bind(item: model.TimelineItem, timelineActionListener: BaseTimelineFragment, interactionTimelineListener: BaseTimelineFragment) {
        this.item = Item(item.id, item.type, item.permissions)
    }
}
