/*
 * Tests the attachments screen, which the channel's files menu item opens. The test posts a
 * message with one file upload through the repository, then opens the screen with filesOf. It
 * checks that the grid shows the file's name, the empty view is hidden and the title is the
 * channel's name. It then repeats with a newly created channel that has no files and expects the
 * empty view and zero items.
 */
package com.quaranix.messenger.android.feature.channel.media

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel3.MessageWithUploads
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelScreenTest
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import entity.AttachmentUpload
import entity.FileUpload
import com.quaranix.messenger.android.io.model.UploadState
import j6.Upload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A channel's attachments screen, opened from the channel's menu, shows the files of its messages in its grid, and its empty view when there are none. */
@RunWith(RobolectricTestRunner::class)
class ChannelAttachmentsTest : ChannelScreenTest() {

    /** The channel's files, from its screen's menu. */
    private fun filesOf(channel: ChannelResponse): ChannelAttachmentsActivity {
        // Opens the channel, chooses the files entry and builds the activity that entry started.
        val screen = open(channel)
        tapMenu(screen, R.id.channel_files)
        return started(screen)
    }

    @Test
    fun gridShowsTheChannelsAttachmentsAndEmptyViewWithoutAny() {
        val channel = channelWith("Team", "hello")
        val file = FileUpload("f1", "srv1", null, "Plan.pdf", "application/pdf", 10L, 0L, 0L, UploadState.PENDING, false)
        // Posted on the IO dispatcher and blocked on, so the message and its upload are stored
        // before the screen opens.
        runBlocking(Dispatchers.IO) {
            repository.postMessage(MessageWithUploads(j6.Message("m9", channel.id, "the plan"), listOf(Upload(AttachmentUpload("a1", null, channel.id), file))))
        }

        val screen = filesOf(channel)
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter reports the one file, then lays out the grid so its first child
        // view exists to be read.
        awaitMain { grid.adapter!!.itemCount == 1 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals("Plan.pdf", (grid.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyView).visibility)
        assertEquals("Team", screen.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        // A new single channel with u2 has no messages, so nothing should be listed; blockingGet
        // waits for the creation to complete.
        val empty = filesOf(repository.createChannel(contact("u2")).blockingGet())
        awaitMain { empty.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(0, empty.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
