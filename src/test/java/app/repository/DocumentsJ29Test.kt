package app.repository

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.attachments.dao.DocumentDao
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.documents.DocumentsAppFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J29: a documents app's folder lists its files with their authors, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocumentsJ29Test : SignedInTest() {
    private val koin get() = GlobalContext.get()

    @Before
    fun signedIn() {
        signIn()
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .map { it.findViewById<TextView>(android.R.id.text1).text.toString() to it.findViewById<TextView>(android.R.id.text2).text.toString() }

    @Test
    fun folderScreenListsFilesWithAuthors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DocumentsAppFragment().apply {
            arguments = bundleOf(DocumentsAppFragment.SENDER_ID to "p2", DocumentsAppFragment.FOLDER_ID to "root")
        }).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.documentList)
        val expected = listOf("Archive" to "", "Minutes.txt" to "Bob", "Plan.pdf" to "Alice")
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rows(list) == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, rows(list))
    }

    @Test
    fun refreshDropsDeletedFilesAndLaterPagesAdd() = runBlocking(Dispatchers.IO) {
        val repository = koin.get<DocumentsRepository>()
        val dao = koin.get<DocumentDao>()
        repository.initialLoad("p2", "root", "folder,DESC")
        assertEquals(listOf("Archive", "Minutes.txt", "Plan.pdf"), dao.observeFiles("p2", "root").first().map { it.name })

        backend.files.remove("f2")
        repository.initialLoad("p2", "root", "folder,DESC")
        assertEquals(listOf("Archive", "Plan.pdf"), dao.observeFiles("p2", "root").first().map { it.name })

        // A page after the last one loads nothing more and keeps what is stored.
        repository.saveFile("p2", "root", false)
        assertEquals(listOf("Archive", "Plan.pdf"), dao.observeFiles("p2", "root").first().map { it.name })
    }
}
