package app.channel

import android.view.View
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.verticalLayout
import pagedlist.LoadState

/**
 * An item of a channel's details below its members, built in the screen's Anko context; it shows
 * once the member list has loaded.
 */
open class ChannelDetailsItem {

    private var view: View? = null

    var listState: LoadState = LoadState.LOADING
        set(value) {
            field = value
            view?.visibility = if (value == LoadState.LOADED) View.VISIBLE else View.GONE
        }

    open fun createArchiveButton(parent: _LinearLayout, ui: AnkoContext<*>) {}

    /** The item's views, made in [ui]. */
    fun createView(ui: AnkoContext<*>): View = ui.verticalLayout { createArchiveButton(this, ui) }.also {
        view = it
        listState = listState
    }
}
