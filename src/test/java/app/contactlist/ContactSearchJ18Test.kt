package app.contactlist

import android.view.View
import android.widget.EditText
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: the contact search of the new chat, in the contacts synced from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactSearchJ18Test : BackendTest() {

    @Test
    fun twoTermsListTheMatchesUnderTheirLettersAndOneLetterChangesNothing() {
        val screen = NewChatScreen(backend, mapOf("Anna Berg" to false, "Anton Meyer" to false, "Berta Lang" to false, "Bernd Anders" to false))
        // Alice herself is not listed.
        assertEquals(listOf("Anna Berg", "Anton Meyer", "Berta Lang", "Bernd Anders", "Bob").sortedBy { it.lowercase() }, screen.rows())

        val fragment = screen.activity.supportFragmentManager.fragments.single() as ContactSearchFragment
        fragment.searchMenuItem.actionView!!.performClick()
        val searchText = screen.activity.findViewById<EditText>(R.id.searchEditTextSearch)
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.searchToolbarSearch).visibility)
        searchText.setText("an  ber")
        screen.waitFor { screen.rows() == listOf("Anna Berg", "Bernd Anders", "Berta Lang") }
        assertEquals(listOf("A", "B", null), headers(screen))

        searchText.setText("b")
        Thread.sleep(400)
        screen.waitFor { true }
        assertEquals(listOf("Anna Berg", "Bernd Anders", "Berta Lang"), screen.rows())
    }

    /** The letter header over each row, null where none is drawn. */
    private fun headers(screen: NewChatScreen): List<String?> {
        val decoration = screen.list.getItemDecorationAt(0) as ContactsHeaderDecoration
        return (0 until screen.list.childCount).map(screen.list::getChildAt).map { row ->
            if (!decoration.needsHeader(row, screen.list)) null
            else (decoration.getHeaderView() as SeparatorView).also { decoration.bindHeader(row, screen.list) }.text.toString()
        }
    }
}
