package menu

/** An option of a TimelineBottomSheet. */
open class MoreOptionItem(private val id: String = "") {
    fun itemId() = id
}
