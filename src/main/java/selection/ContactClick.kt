package selection

/** A change of a pick list's selection. */
sealed class ContactClick {
    class Selected(val item: Any) : ContactClick()
    class Deselected(val item: Any) : ContactClick()
    object Cleared : ContactClick()
}

/** The selection's changes under the names the group member picker emits them. */
object SelectionChange {
    fun Added(item: Any): ContactClick = ContactClick.Selected(item)
    fun Removed(item: Any): ContactClick = ContactClick.Deselected(item)
}
