package model

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/** A timeline item as the timeline shows it. */
class TimelineItem(
    @JvmField var commentCount: Int? = null,
    @JvmField var flagged: Boolean = false,
    /** What the item was posted from, as read with it. */
    @JvmField var source: Any? = null,
    @JvmField var permissions: PermissionsResponse? = null,
) {
    /** A stored timeline row: the item, its source and its permissions as flags. */
    class TimelineItemHolder(
        @JvmField val item: TimelineItem?,
        @JvmField val source: Any?,
        @JvmField val permissionFlags: PermissionFlags,
    )
}

/** An item's permissions as stored, in the order of PermissionsResponse (like, comment, delete, edit, manage, share, subscribe). */
class PermissionFlags(
    @JvmField val first: Boolean,
    @JvmField val second: Boolean,
    @JvmField val third: Boolean,
    @JvmField val fourth: Boolean,
    @JvmField val fifth: Boolean?,
    @JvmField val sixth: Boolean?,
    @JvmField val seventh: Boolean?,
)

/** A list entry of an app's content. */
class Entry
