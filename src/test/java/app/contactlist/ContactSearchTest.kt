/*
 * Tests the new chat screen's contact list and search with contacts added to the test backend.
 * NewChatScreen puts the contacts on the backend, signs in, opens the screen, and waits until they
 * are listed. The tests check sorting and letter headers, a two-term search, a one-letter term
 * that changes nothing, a pull to refresh that picks up a user added later, an empty name, and the
 * search toolbar's inflation constructor. headers() reads the header decoration row by row.
 */
package app.contactlist

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import search.SearchToolbar

/** The contact search of the new chat, in the contacts synced from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactSearchTest : BackendTest() {

    @Test
    fun twoTermsListTheMatchesUnderTheirLettersAndOneLetterChangesNothing() {
        // The four names become users c0 to c3. The contact Bob is already on the backend and is
        // listed as well.
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false, "Anton Meyer" to false, "Berta Lang" to false, "Bernd Anders" to false))
        // Alice herself is not listed.
        assertEquals(listOf("Anna Berg", "Anton Meyer", "Berta Lang", "Bernd Anders", "Bob").sortedBy { it.lowercase() }, screen.rows())

        val fragment = screen.activity.supportFragmentManager.fragments.single() as ContactSearchFragment
        // Clicking the action view opens the search toolbar, checked as visible below.
        fragment.searchMenuItem.actionView!!.performClick()
        val searchText = screen.activity.findViewById<EditText>(R.id.searchEditTextSearch)
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.searchToolbarSearch).visibility)
        // Both terms must match. Example: Anna Berg, Bernd Anders and Berta Lang contain "an" and
        // "ber", while Anton Meyer has no "ber" and Bob has neither.
        searchText.setText("an  ber")
        screen.waitFor { screen.rows() == listOf("Anna Berg", "Bernd Anders", "Berta Lang") }
        // Bernd Anders and Berta Lang share the B header, so only the first of them draws one.
        assertEquals(listOf("A", "B", null), headers(screen))

        searchText.setText("b")
        // Gives any delayed search time to run, then idles the main looper once, so an unchanged
        // list is a real result.
        Thread.sleep(400)
        screen.waitFor { true }
        assertEquals(listOf("Anna Berg", "Bernd Anders", "Berta Lang"), screen.rows())
    }

    @Test
    fun aPullOnTheListFetchesAUserAddedOnTheStandIn() {
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false))
        val pull = screen.activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        screen.waitFor { !pull.isRefreshing }
        // Locked on the backend, which serves requests from other threads.
        synchronized(backend) {
            backend.users["c9"] = mutableMapOf("id" to "c9", "displayName" to "Zora Neu", "typeName" to "user", "created" to 0L, "externalWorkspaceMember" to false)
        }
        assertFalse("Zora Neu" in screen.rows())

        // A drag down from the list's top, well past the distance that starts a refresh.
        val down = SystemClock.uptimeMillis()
        // Down at y = 10, then moves to 30 and 600, and up at 600, all at x = 100.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f).forEach { (action, y) ->
            pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        assertTrue(pull.isRefreshing)
        // The spinner's move into place ends in a drawn frame, which Robolectric does not draw: its end is reported here.
        val spinner = (0 until pull.childCount).map(pull::getChildAt).single { it !is RecyclerView }
        // Calls the spinner's animation-end callback through reflection, since the method is not
        // public.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        screen.waitFor { "Zora Neu" in screen.rows() && !pull.isRefreshing }
    }

    @Test
    fun aContactWithAnEmptyNameGetsAnEmptyHeader() {
        // The empty name sorts before every letter and gets an empty header.
        val screen = NewChatScreen(backend, mapOf("" to false, "Anna Berg" to false))
        assertEquals(listOf("", "Anna Berg", "Bob"), screen.rows())
        assertEquals(listOf("", "A", "B"), headers(screen))
    }

    @Test
    fun theSearchBarIsInflatedWithItsLayoutsAttributes() {
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false))
        // minHeight given as 48px should become 48 pixels on the view.
        val attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.minHeight, "48px").build()
        // Layout inflation calls the (Context, AttributeSet) constructor.
        val bar = SearchToolbar::class.java.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(screen.activity, attributes)
        assertEquals(48, bar.minimumHeight)
    }

    /** The letter header over each row, null where none is drawn. */
    private fun headers(screen: NewChatScreen): List<String?> {
        // Assumes the first item decoration is the header decoration. For each laid-out row it
        // returns null unless a header is needed. Otherwise bindHeader fills the shared header
        // view first, and then its text is read.
        val decoration = screen.list.getItemDecorationAt(0) as ContactsHeaderDecoration
        return (0 until screen.list.childCount).map(screen.list::getChildAt).map { row ->
            if (!decoration.needsHeader(row, screen.list)) null
            else (decoration.getHeaderView() as SeparatorView).also { decoration.bindHeader(row, screen.list) }.text.toString()
        }
    }
}
