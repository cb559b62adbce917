package menu

/** An option of a TimelineBottomSheet. */
open class MoreOptionItem
