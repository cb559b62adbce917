package app.contactlist

import android.view.Menu
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.quaranix.cariweb.engage.android.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design._CoordinatorLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import search.SearchToolbar

/**
 * The layout of a searchable contact list: an app bar with the screen's toolbar, its search item and
 * the search bar, over the list. Subclasses add their own rows to the content and restyle the toolbar.
 */
open class ContactsListUi<T : ContactSearchFragment> {

    /** Holds the screen's toolbar. */
    class ToolbarComponent {
        lateinit var toolbar: Toolbar
    }

    val toolbarComponent = ToolbarComponent()
    lateinit var root: View
    lateinit var coordinatorLayout: _CoordinatorLayout
    lateinit var toolbar: SearchToolbar
    val searchBar get() = toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var emptyState: View

    fun getToolbar() = toolbarComponent

    fun createView(ui: AnkoContext<T>): View = ui.ankoView(::_CoordinatorLayout, 0) {
        coordinatorLayout = this
        createHeader(this, ui).lparams(matchParent, wrapContent)
        createContent(this, ui).lparams(matchParent, matchParent) {
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
    }.also { root = it }

    /** The app bar: the toolbar with a search item that opens the search bar, and the search bar. */
    open fun createHeader(parent: _CoordinatorLayout, ui: AnkoContext<T>): View = parent.appBarLayout {
        toolbarComponent.toolbar = ankoView(::Toolbar, 0) {
            val searchIcon = ImageView(context).apply {
                setImageResource(R.drawable.ic_search_grey)
                setOnClickListener { ui.owner.openSearch() }
            }
            ui.owner.searchMenuItem = menu.add(Menu.NONE, R.id.contacts_search_item, Menu.NONE, R.string.contacts_search)
                .setActionView(searchIcon)
                .setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        toolbar = ankoView({ SearchToolbar(it, null, 0) }, 0) {}
    }

    /** The contact list, filling the space below the header, under its pull to refresh. */
    open fun createContent(parent: ViewManager, ui: AnkoContext<T>): View = parent.frameLayout {
        ankoView(::SwipeRefreshLayout, 0) {
            id = R.id.swipeRefreshLayout
            recyclerView = RecyclerView(context).apply {
                id = R.id.contacts_list
                adapter = ui.owner.contactsAdapter
            }
            addView(recyclerView)
        }.lparams(matchParent, matchParent)
        emptyState = ankoView(::View, 0) { id = R.id.contacts_empty_state }.lparams(matchParent, matchParent)
    }
}
