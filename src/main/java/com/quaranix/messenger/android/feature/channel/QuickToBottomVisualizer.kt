package com.quaranix.messenger.android.feature.channel

import androidx.recyclerview.widget.LinearLayoutManager

/** Whether the list stands away from its newest message, where a jump back to it is offered. */
class QuickToBottomVisualizer(private val layoutManager: LinearLayoutManager) {
    fun isAwayFromBottom() = layoutManager.findFirstVisibleItemPosition() > 0
}
