/*
 * Opens a page's "Files" app through SignedInTest helpers and reads its RecyclerView as (name,
 * author) pairs, using await to poll until the rows match. The first test changes the backend's
 * files, then fires the refresh listener directly and expects the deleted file's row to go. The
 * second taps the folder row, expects its contents and goes back to the root with the back
 * dispatcher.
 */
package app.repository

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R
import community.SignedInTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page's documents app opens on its root folder: the files with their authors, from the server stand-in; a pull drops deleted ones; a folder opens. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest : SignedInTest() {
    /**
     * Each visible row becomes a pair of its text1 and text2 texts; a folder row shows an empty
     * second text, so "Archive" pairs with "".
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .map { it.findViewById<TextView>(android.R.id.text1).text.toString() to it.findViewById<TextView>(android.R.id.text2).text.toString() }

    @Test
    fun folderListsFilesWithAuthorsAndRefreshDropsDeleted() {
        signIn()
        val documents = openApp("p2", "Files").requireView()
        val list = documents.findViewById<RecyclerView>(R.id.documentList)
        await { rows(list) == listOf("Archive" to "", "Minutes.txt" to "Bob", "Plan.pdf" to "Alice") }

        // Removing f2 from the backend makes "Minutes.txt" absent from the list that the refresh
        // loads.
        backend.files.remove("f2")
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh does what a pull-down gesture would, without simulating
        // touch events.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(documents.findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { rows(list) == listOf("Archive" to "", "Plan.pdf" to "Alice") }
    }

    @Test
    fun folderOpensByATapAndBackReturnsToTheRoot() {
        signIn()
        val page = openApp("p2", "Files").requireActivity()
        // Looked up anew on each call from the fragment in the activity's content view, so it
        // follows whichever fragment the folder tap or the back press has put there.
        fun list() = page.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView().findViewById<RecyclerView>(R.id.documentList)
        await { rows(list()).firstOrNull() == ("Archive" to "") }
        list().getChildAt(0).performClick()
        await { rows(list()) == listOf("Budget.xlsx" to "Bob") }
        page.onBackPressedDispatcher.onBackPressed()
        await { rows(list()) == listOf("Archive" to "", "Minutes.txt" to "Bob", "Plan.pdf" to "Alice") }
    }
}
