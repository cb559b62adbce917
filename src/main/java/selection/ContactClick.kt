package selection

/** A tap in a list of selectable contacts. */
sealed class ContactClick {
    class Selected(@JvmField val item: Any?) : ContactClick()
    class Deselected(@JvmField val item: Any?) : ContactClick()
    object Cleared : ContactClick()
}
