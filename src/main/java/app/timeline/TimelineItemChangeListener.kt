/*
 * Callback interface whose one method receives the changed TimelineItem.
 */
package app.timeline

import app.data.TimelineItem

interface TimelineItemChangeListener {
    fun onItemChanged(item: TimelineItem)
}
