/*
 * Signs in, opens the "Files" app of "p2" and taps its rows. A reachable document must be written
 * under filesDir/downloads and handed to a viewer through an ACTION_VIEW intent on a content URI.
 * Once a document's contents are removed from the backend, tapping it must end in a toast. Every
 * step waits with await, because listing, downloading and opening are asynchronous.
 */
package app.di

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.cariweb.engage.android.R
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A document tapped in a documents app is downloaded by the app's Fetch client into its storage, then opened; a failed download is told. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest : SignedInTest() {
    @Test
    fun tappedDocumentIsDownloadedAndOpened() {
        val app = signIn()
        val documents = openApp("p2", "Files")
        val list = documents.requireView().findViewById<RecyclerView>(R.id.documentList)
        // Three rows are expected from the backend's listing; the row lookup needs them laid out
        // first.
        await { list.childCount == 3 }
        // Finds the one laid-out row whose text1 equals the name; single() fails if none or
        // several match.
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(android.R.id.text1).text.toString() == name } }

        row("Plan.pdf").performClick()
        // peek leaves the intent queued, so the next line can still take it.
        await { shadowOf(documents.requireActivity()).peekNextStartedActivity() != null }
        val viewer = shadowOf(documents.requireActivity()).nextStartedActivity
        // Even the PDF is handed over with the generic binary type, on a content URI under
        // downloads.
        assertEquals(listOf(Intent.ACTION_VIEW, "content://com.quaranix.cariweb.engage.android.files/downloads/Plan.pdf", "application/octet-stream"),
            listOf(viewer.action, viewer.dataString, viewer.type))
        // The file on disk must hold exactly what the backend served for that document.
        assertEquals("Contents of Plan.pdf", File(app.filesDir, "downloads/Plan.pdf").readText())

        // With f2's contents gone, the backend cannot serve Minutes.txt, and the failure must
        // surface as the toast.
        backend.contents.remove("f2")
        row("Minutes.txt").performClick()
        await { ShadowToast.getTextOfLatestToast() == "The file could not be downloaded." }
    }
}
