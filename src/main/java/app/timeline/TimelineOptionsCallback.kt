package app.timeline

import menu.MoreOptionItem

/** Receives the option picked in a TimelineBottomSheet. */
interface TimelineOptionsCallback {
    fun <T : MoreOptionItem> onDeleteSelected(moreOptionItem: T)
    fun <T : MoreOptionItem> onCopyLinkSelected(moreOptionItem: T)
}
