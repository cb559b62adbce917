/*
 * Tests TimelinePreviewAdapter on its own, in a bare Activity, with no sign-in or backend. The
 * adapter gets a link preview, a video preview and a file attachment, and a TextCallback that
 * records each link it is asked to open. The RecyclerView is measured and laid out by hand so that
 * its rows exist, then each row's views are checked and the two preview rows are clicked.
 */
package app.timeline.details

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.TextCallback
import app.image.ImageLoader
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The post details' previews list: a post's link preview, video preview and file each get their row, and a preview opens its link. */
@RunWith(RobolectricTestRunner::class)
class TimelinePreviewsTest {
    @Test
    fun rowsShowThePreviewsAndOpenTheirLinks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val opened = mutableListOf<String>()
        // The callback appends each opened link to opened, so the order of clicks can be checked
        // later.
        val previews = TimelinePreviewAdapter(ImageLoader(), TextCallback { opened += it })
        previews.items = listOf(LinkPreviewResponse("https://a.example/x", "A post", "a.example"),
            VideoPreviewResponse("https://v.example/1", "A video"),
            FileDetails.EMPTY.copy(id = "f1", fileName = "doc.pdf", fileDisplayName = "The doc").toAttachment())
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = previews }
        activity.setContentView(list)
        // Without a measure and layout pass the RecyclerView creates no child views; fixed 1000 by
        // 3000 pixel bounds are tall enough for all three rows to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)

        val link = list.getChildAt(0)
        assertEquals("A post", link.findViewById<TextView>(R.id.linkPreviewTitle).text.toString())
        assertEquals("a.example", link.findViewById<TextView>(R.id.linkPreviewDomain).text.toString())
        // This link preview was built with no image, and the details list must hide both the image
        // and the delete button.
        assertEquals(View.GONE, link.findViewById<View>(R.id.linkPreviewImage).visibility)
        assertEquals(View.GONE, link.findViewById<View>(R.id.linkPreviewDelete).visibility)
        link.findViewById<View>(R.id.linkPreviewContainer).performClick()
        // The video row uses the same title and container views as the link row, and its click
        // must report its own URL second.
        val video = list.getChildAt(1)
        assertEquals("A video", video.findViewById<TextView>(R.id.linkPreviewTitle).text.toString())
        video.findViewById<View>(R.id.linkPreviewContainer).performClick()
        assertEquals(listOf("https://a.example/x", "https://v.example/1"), opened)
        val file = list.getChildAt(2).findViewById<View>(R.id.timelineDetailAttachmentPreview) as android.view.ViewGroup
        // The file row's first child must show the display name "The doc" rather than the file
        // name "doc.pdf".
        assertEquals("The doc", (file.getChildAt(0) as TextView).text.toString())
    }
}
