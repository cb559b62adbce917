package selection

/** A tap in a list of selectable contacts. */
sealed class ContactClick {
    class Selected(@JvmField val item: Any?) : ContactClick()
    class Deselected(@JvmField val item: Any?) : ContactClick()
    object Cleared : ContactClick()
}

/** The selection's changes under the names the group member picker emits them. */
object SelectionChange {
    fun Added(item: Any): ContactClick = ContactClick.Selected(item)
    fun Removed(item: Any): ContactClick = ContactClick.Deselected(item)
}
