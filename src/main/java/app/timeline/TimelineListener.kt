/*
 * Callback interface with a single method onDataChanged, which takes no arguments.
 */
package app.timeline

interface TimelineListener {
    fun onDataChanged()
}
