/*
 * Tests the post composer, opened from a community feed or from home. openFeed builds a
 * community's details screen and, where posting is allowed, swaps in a timeline fragment whose
 * arguments grant posting, so the feed's first row is the composer header. tapHeader clicks a view
 * in that row and returns the intent started for a result, and compose builds the composer from
 * it. The tests cover link previews, images from a picker and from the keyboard, where the header
 * appears, and blank text.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.EditorInfo
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.quaranix.messenger.android.feature.home.HomeActivity
import java.io.File
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.timeline.TimelineFragment
import app.ui.callbacks.CommunityDetailsFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A post written in the composer that a feed opens (a community's, the home's), with its link's preview and its images, sent to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest : SignedInTest() {
    /**
     * Set by openFeed and read by tapHeader, so openFeed must run before tapHeader.
     */
    private lateinit var feed: CommunityDetailsActivity
    /**
     * The composer's start intent, kept so the test can read its extras and later return a result
     * to the feed with that same intent.
     */
    private lateinit var opened: Intent
    /**
     * Signs in on first use; the result serves as the context for intents, the cache directory and
     * the content resolver.
     */
    private val app by lazy { signIn() }

    /** The community's feed; where the user may post, as its arguments grant it, in place of the one the details open. */
    private fun openFeed(mayPost: Boolean): RecyclerView {
        val intent = Intent(app, CommunityDetailsActivity::class.java).putExtra(CommunityDetailsFragment.EXTRA_COMMUNITY_ID, "c1")
        feed = Robolectric.buildActivity(CommunityDetailsActivity::class.java, intent).setup().get()
        // commitNow replaces the timeline synchronously, so the list returned below belongs to the
        // new fragment.
        if (mayPost) feed.supportFragmentManager.fragments.first { it is CommunityDetailsFragment }.childFragmentManager.beginTransaction()
            .replace(R.id.communityTimeline, TimelineFragment().apply {
                arguments = bundleOf("senderId" to "c1", "timelineType" to "sender", "createTimelineItemPermission" to true)
            }).commitNow()
        return feed.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)
    }

    /** Taps the view of the feed's header row and gives the intent it starts. */
    private fun tapHeader(list: RecyclerView, id: Int): Intent {
        // The header is the feed's first row and is bound asynchronously.
        await { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(id).performClick()
        // The header starts the composer for a result, and the intent is read from Robolectric's
        // record of it.
        return shadowOf(feed).nextStartedActivityForResult.intent
    }

    /** Opens the composer from the feed's write-a-post entry. */
    private fun compose(): CreateTimelineItemActivity {
        opened = tapHeader(openFeed(true), R.id.timelineHeaderWritePost)
        return Robolectric.buildActivity(CreateTimelineItemActivity::class.java, opened).setup().get()
    }

    @Test
    fun postWithLinkGetsItsPreviewAndIsSent() {
        val link = "https://runs.example.invalid/spring"
        backend.webPages[link] = "<html><head><title>Spring run</title></head></html>"
        val composer = compose()
        // Opened from the write entry, the composer gets c1's sender timeline and the name
        // Timeline, and neither picker flag.
        assertEquals(listOf("c1", "sender", "Timeline", false), listOf(opened.getStringExtra("senderId"), opened.getStringExtra("timelineType"),
            opened.getStringExtra("senderName"), opened.hasExtra("key_open_file_picker") || opened.hasExtra("key_open_image_picker")))
        composer.findViewById<EditText>(R.id.createTimelineItemText).setText("Join us $link")
        val previews = composer.findViewById<RecyclerView>(R.id.createTimelineItemLinkPreviews)
        // Typing a link starts a fetch of that page, and the page's title becomes the title of the
        // single preview.
        await { previews.childCount == 1 }
        assertEquals("Spring run", previews.getChildAt(0).findViewById<TextView>(R.id.linkPreviewTitle).text.toString())

        composer.findViewById<Toolbar>(R.id.createTimelineItemToolbar).menu.performIdentifierAction(composer.sendMenuItem!!.itemId, 0)
        await { composer.isFinishing }
        // The composer finishes with RESULT_OK. The sent item is found by its text and is expected
        // under c1 with one preview, for the link.
        assertEquals(Activity.RESULT_OK, shadowOf(composer).resultCode)
        val post = backend.items.values.single { it["message"] == "Join us $link" }
        assertEquals(listOf("c1"), post["senderIds"])
        assertEquals(listOf(link), (post["webPreviews"] as List<*>).map { (it as Map<*, *>)["url"] })

        // Passing the result back is expected to reload the feed: row 0 is the header and row 1
        // the new post.
        shadowOf(feed).receiveResult(opened, Activity.RESULT_OK, null)
        val list = feed.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)
        await { list.childCount == 2 && list.getChildAt(1).findViewById<TextView>(R.id.timelineItemText).text.toString() == "Join us $link" }
    }

    @Test
    fun imagesPickedFromTheHomeAndFromTheKeyboardAreUploadedAndSentWithThePost() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val feed = home.findViewById<RecyclerView>(R.id.timelineFragmentRecyclerView)
        await { feed.childCount > 0 }
        feed.getChildAt(0).findViewById<View>(R.id.timelineHeaderImage).performClick()
        val opened = shadowOf(home).nextStartedActivityForResult.intent
        val composer = Robolectric.buildActivity(CreateTimelineItemActivity::class.java, opened).setup().get()
        val picker = shadowOf(composer).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(picker.action, picker.type))
        val photo = Uri.fromFile(File(app.cacheDir, "run.png").apply { writeText("PNG picture") })
        // The picked photo is a real file in the cache directory, so its content can be read for
        // the upload.
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))

        // an image from the keyboard
        val sticker = Uri.parse("content://keyboard.example.invalid/stickers/sticker.gif")
        // Reading the sticker's content URI through the resolver returns these bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(sticker) { "GIF89a sticker".byteInputStream() }
        val text = composer.findViewById<EditText>(R.id.createTimelineItemText)
        val editor = EditorInfo()
        // commitContent is how a keyboard hands rich content to a text field; it returns true only
        // if the field accepted it.
        assertTrue(InputConnectionCompat.commitContent(text.onCreateInputConnection(editor)!!, editor,
            InputContentInfoCompat(sticker, ClipDescription("sticker", arrayOf("image/gif")), null), 0, null))
        val files = composer.findViewById<RecyclerView>(R.id.createTimelineItemAttachments)
        await { files.childCount == 2 }
        // Tapping the first attachment is expected to open the photo it shows.
        files.getChildAt(0).performClick()
        assertEquals(photo.toString(), shadowOf(composer).nextStartedActivity.dataString)

        text.setText("After the run")
        composer.findViewById<Toolbar>(R.id.createTimelineItemToolbar).menu.performIdentifierAction(composer.sendMenuItem!!.itemId, 0)
        await { composer.isFinishing }
        val sent = (backend.items.values.single()["attachments"] as List<*>).map { it as Map<*, *> }
        // Both files are expected in the order they were added, with their names and MIME types;
        // the backend's contents hold the sticker's uploaded bytes.
        assertEquals(listOf("run.png" to "image/png", "sticker.gif" to "image/gif"), sent.map { it["fileName"] to it["mimeType"] })
        assertEquals("GIF89a sticker", backend.contents[sent[1]["fileId"]])
        shadowOf(home).receiveResult(opened, Activity.RESULT_OK, null)
        // Once home gets the result, some row of its feed should show its image area.
        await { (0 until feed.childCount).any { feed.getChildAt(it).findViewById<View>(R.id.timelineItemImages)?.visibility == View.VISIBLE } }
    }

    @Test
    fun headerOnlyWhereUserMayPostAndItsButtonsPickFirst() {
        // Without the right to post, the feed has no header and no items at all.
        assertEquals(0, openFeed(false).adapter!!.itemCount)
        val list = openFeed(true)
        // The header's file and image buttons each start the composer with a flag that asks it to
        // open the matching picker first.
        assertTrue(tapHeader(list, R.id.timelineHeaderFile).getBooleanExtra("key_open_file_picker", false))
        assertTrue(tapHeader(list, R.id.timelineHeaderImage).getBooleanExtra("key_open_image_picker", false))
    }

    @Test
    fun removedPreviewIsNeitherFetchedAgainNorSent() {
        val link = "https://runs.example.invalid/spring"
        backend.webPages[link] = "<html><head><title>Spring run</title></head></html>"
        val composer = compose()
        val text = composer.findViewById<EditText>(R.id.createTimelineItemText)
        text.setText("Join us $link")
        val previews = composer.findViewById<RecyclerView>(R.id.createTimelineItemLinkPreviews)
        await { previews.childCount == 1 }
        // After the preview is deleted, more typing must not bring it back. The wait also requires
        // the search job to have completed, so a late fetch is covered.
        previews.getChildAt(0).findViewById<View>(R.id.linkPreviewDelete).performClick()
        text.append(" today")
        await { previews.childCount == 0 && composer.viewModel().searchJob?.isCompleted == true }
        composer.findViewById<Toolbar>(R.id.createTimelineItemToolbar).menu.performIdentifierAction(composer.sendMenuItem!!.itemId, 0)
        await { composer.isFinishing }
        // The sent item is expected to carry no web previews.
        assertEquals(emptyList<Any>(), backend.items.values.single()["webPreviews"])
    }

    @Test
    fun blankTextLeavesSendDisabled() {
        val composer = compose()
        val text = composer.findViewById<EditText>(R.id.createTimelineItemText)
        // Text of spaces only counts as blank; send becomes enabled once the text has other
        // characters.
        text.setText("   ")
        assertFalse(composer.sendMenuItem!!.isEnabled)
        text.setText("Hello")
        assertTrue(composer.sendMenuItem!!.isEnabled)
    }
}
