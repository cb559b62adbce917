/*
 * Tests the search screen, opened from the communities list's toolbar. open signs in, builds the
 * list, clicks its search icon and builds the search screen from the started intent. query types
 * text and fires the keyboard's search action. Results and filter chips are read as laid-out
 * TextView rows, and list finds the first RecyclerView in a dialog's view tree, where the filter
 * choices appear. The tests check mixed results, narrowing by a filter, what each kind of result
 * opens, and the empty state.
 */
package com.quaranix.messenger.android.feature.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.CommunityDetailsFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.pagesubscription.PageActivity
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search from the communities list: pages and communities from the stand-in, narrowed by a filter chip, each opening. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : SignedInTest() {
    private lateinit var search: SearchActivity

    private fun open() {
        signIn()
        val list = Robolectric.buildActivity(CommunitiesListActivity::class.java).setup().get()
        list.findViewById<View>(R.id.detailScreenToolbarSearch).performClick()
        search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
    }

    private fun query(text: String) = search.findViewById<EditText>(R.id.searchQuery).run {
        setText(text)
        // The search is triggered the way the keyboard's search key would trigger it, after the
        // text is set.
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** The rows a list shows, laid out. */
    private fun rows(list: RecyclerView): List<TextView> {
        // An exact measure and layout make the list create views for its rows; every row must be a
        // TextView, or the cast fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * Depth-first: returns the view itself if it is a RecyclerView, otherwise the first match
     * among its children in order, and null when there is none.
     */
    private fun list(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::list)

    private fun results() = rows(search.findViewById(R.id.searchResults)).map { it.text.toString() }

    @Test
    fun searchFindsPagesAndCommunitiesAndAFilterNarrowsThem() {
        open()
        query("o")
        // The query o is expected to match both pages and communities, with the pages listed
        // first.
        await { results() == listOf("Documents", "News", "Book club", "Runners") }

        // The single chip reading All opens a dialog of filter choices.
        rows(search.findViewById(R.id.searchFilterChips)).single { it.text == "All" }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val filters = list(dialog.window!!.decorView)!!
        rows(filters).single { it.text == "Communities" }.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper lets the dialog's choice reach the chips before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Communities"), rows(search.findViewById(R.id.searchFilterChips)).map { it.text.toString() })
        // Only the communities remain after the filter.
        await { results() == listOf("Book club", "Runners") }

        rows(search.findViewById(R.id.searchResults)).single { it.text == "Runners" }.performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(CommunityDetailsActivity::class.java.name, opened.component!!.className)
        // A community result opens that community's details with the id c1.
        assertEquals("c1", opened.getStringExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID))
    }

    @Test
    fun pageResultOpensThePageAndNoHitShowsTheEmptyState() {
        open()
        query("company")
        // A page result opens the page screen with the sender id p1.
        await { results() == listOf("News") }
        rows(search.findViewById(R.id.searchResults)).single().performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(PageActivity::class.java.name to "p1", opened.component!!.className to opened.getStringExtra(PageActivity.EXTRA_SENDER_ID))

        query("nothing like this")
        // When nothing matches, the empty view shows and the results list has no rows.
        await { search.findViewById<View>(R.id.searchEmpty).visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), results())
    }
}
