/*
 * Callback pair a listener implements to learn when a selection changes or is cleared.
 */
package app.contactselect

interface SelectionListener {

    fun onSelectionChanged()

    fun onSelectionCleared()

}
