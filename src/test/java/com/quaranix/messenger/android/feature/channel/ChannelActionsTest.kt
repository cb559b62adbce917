/*
 * Exercises the channel screen through ChannelScreenTest, which signs in as u1 before each test.
 * channelWith() creates a group with u2 and posts texts, arrived() writes a message to both the
 * server and the local store, and open() reaches the screen by tapping its chat in the home. Rows
 * are counted newest first, so position 0 is the latest message. Each test acts on the screen and
 * then waits with awaitMain for the local list, the server's lists or preferences to reflect the
 * action.
 */
package com.quaranix.messenger.android.feature.channel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.chat.message.SharedPrefsStorage
import app.data.ChannelDaoWrapper
import app.data.MessageDaoWrapper
import app.feature.ScriptSession
import app.view.AttachmentView
import app.view.FileTransferView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import entity.Message
import model.MessageChange
import observers.ObserverCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** Working in a channel: deleting a message (long press), adding a file, the rows of files, voice and system messages, the unread header and the read mark, a draft. */
@RunWith(RobolectricTestRunner::class)
class ChannelActionsTest : ChannelScreenTest() {

    @Test
    fun aLongPressedMessageDeletedInItsDialogIsGoneHereAndOnTheServer() {
        // Posted in order, so "drop" is newest and shows at position 0.
        val channel = channelWith("Team", "keep", "drop")
        val screen = open(channel)
        shownTexts(screen, 2)

        // Long-presses the newest row, "drop"; the dialog's positive button confirms the delete.
        row(screen, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(listOf("keep"), shownTexts(screen, 1))
        // The deletion reaches the server asynchronously, hence the wait.
        awaitMain { backend.messages[channel.id]!!.map { it["text"] } == listOf("keep") }
    }

    @Test
    fun aFilePickedInTheComposerIsUploadedAndSentAndShowsAsAFileRow() {
        val channel = channelWith("Team")
        val screen = open(channel)
        // Written to the app's cache dir so the picker result can point at a readable file.
        val picked = java.io.File(screen.cacheDir, "notes.txt").apply { writeText("Meeting at 5") }

        screen.findViewById<View>(R.id.attachButton).performClick()
        // Answers the picker the attach button started with the file's URI.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        awaitMain { backend.messages[channel.id].orEmpty().isNotEmpty() }
        // The sent message carries exactly one attachment; backend.contents, keyed by its file id,
        // holds the uploaded text.
        val sent = (backend.messages[channel.id]!!.single()["attachmentResponse"] as List<Map<String, Any?>>).single()
        assertEquals("notes.txt", sent["fileName"])
        assertEquals("Meeting at 5", backend.contents[sent["fileId"]])
        awaitMain { screen.messageList().adapter!!.itemCount == 1 && holder(screen, 0).itemView is FileTransferView }
        assertEquals("notes.txt", (holder(screen, 0).itemView as FileTransferView).messageData.text.toString())
    }

    @Test
    fun rowsShowAnImagesPreviewAFileThatDownloadsAVoiceMessageThatPlaysAndASystemMessage() {
        val channel = channelWith("Team")
        // A real 40 by 30 PNG, so the image row's preview has something it can decode into a
        // bitmap.
        val png = java.io.ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        backend.imageFiles["img1"] = png
        backend.contents["doc1"] = "Meeting at 5"
        backend.contents["v1"] = "a recording"
        // The three attachments arrive with empty text, so each row is drawn from its attachment's
        // type.
        arrived(channel, "b1", "u2", "", AttachmentResponse("a1", "img1", "photo.png", "image/png", "/web/files/img1/content"))
        arrived(channel, "b2", "u2", "", AttachmentResponse("a2", "doc1", "notes.txt", "text/plain", "/web/files/doc1/content"))
        arrived(channel, "b3", "u2", "", AttachmentResponse("a3", "v1", "voice.m4a", "audio/mp4", "/web/files/v1/content"))
        val joined = Message("s1", "s1", channel.id, null, NotificationType.MemberJoin, "Bob", null, System.currentTimeMillis(), null, 0L, SyncingState.DELIVERED, false, false)
        // The join notice is saved straight into the local store, with no attachments.
        runBlocking(Dispatchers.IO) { koin.get<MessageDaoWrapper>().saveMessages(mapOf(joined to emptyList()), emptyList()) }
        // ShadowMediaPlayer needs media info for a data source before it can play; every source
        // gets a duration of 3000 ms here.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val screen = open(channel)
        awaitMain { screen.messageList().adapter!!.itemCount == 4 }

        // newest first: the system message, the voice message, the file, the image
        assertEquals("Bob joined the chat", (holder(screen, 0).itemView as TextView).text.toString())

        val voice = holder(screen, 1) as VoiceMessageViewHolder
        voice.view.playButton.performClick()
        awaitMain { voice.view.mediaPlayer.isPlaying && voice.view.pauseButton.visibility == View.VISIBLE }

        val file = holder(screen, 2).itemView as FileTransferView
        assertEquals("notes.txt", file.messageData.text.toString())
        file.performClick()
        val downloaded = java.io.File(screen.filesDir, "notes.txt")
        // The download is done once the file holds the text and the progress bar has left its
        // indeterminate state.
        awaitMain { downloaded.exists() && downloaded.readText() == "Meeting at 5" && !file.audioProgress.isIndeterminate }

        val image = holder(screen, 3).itemView as AttachmentView
        awaitMain { image.attachmentImage.drawable is BitmapDrawable }
        image.performClick()
        // Tapping the image opens its content path on the stored domain.
        assertEquals("https://${koin.get<SharedPrefsStorage>().getDomain()}/web/files/img1/content", shadowOf(screen).nextStartedActivity.dataString)
        // a long press on any message's row offers to delete it
        image.performLongClick()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun theUnreadHeaderStandsOverTheFirstNewMessageScrolledToAndLeavingMarksTheChannelRead() {
        val channel = channelWith("Team", "mine")
        // Twenty-five messages from u2 after the user's own one; their ids are kept to check the
        // read mark.
        val news = (1..25).map { arrived(channel, "b$it", "u2", "news $it").id }
        val screen = open(channel)
        val list = screen.messageList()
        // Twenty-six rows: the own message and 25 unread.
        awaitMain { list.adapter!!.itemCount == 26 }

        // the oldest of the 25 unread messages is scrolled to, under the header
        awaitMain { list.findViewHolderForAdapterPosition(24) != null }
        // Exactly one UnreadHeaderDecoration is attached to the list.
        val header = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<UnreadHeaderDecoration>().single()
        // Position 24 is the oldest unread row, since rows run newest first and the own message
        // sits at 25; the header gives it a top offset.
        awaitMain { header.unreadCount == 25 && list.layoutManager!!.getTopDecorationHeight(list.findViewHolderForAdapterPosition(24)!!.itemView) > 0 }
        assertEquals("25 unread messages", (header.getHeaderView() as TextView).text.toString())
        // The row just above gets no offset, so the header stands only over the first new message.
        assertEquals(0, list.layoutManager!!.getTopDecorationHeight(list.findViewHolderForAdapterPosition(23)!!.itemView))

        // leaving the channel marks it read here and on the server, up to its latest message
        lifecycle.pause()
        // The server's read mark for u1 in this channel is the id of the latest arrived message.
        awaitMain { backend.readMarks["${channel.id}/u1"] == news.last() }
        // The local unread count drops to zero as well.
        assertEquals(0, koin.get<ChannelDaoWrapper>().channelContactDao.observeChannelContact(channel.id, "u1").blockingFirst().unreadCount)
    }

    @Test
    fun aVoiceRecordingStartedInTheComposerIsDiscarded() {
        // Recording is shown only with the voice feature on and the audio permission granted.
        koin.get<ScriptSession>().voiceFeatureEnabled = true
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = open(channelWith("Team"))
        val record = screen.findViewById<View>(R.id.recordButton)
        val discard = screen.findViewById<View>(R.id.discardRecordingButton)

        record.performClick()
        // While recording, discard replaces the record button.
        awaitMain { discard.visibility == View.VISIBLE && record.visibility == View.GONE }
        // what the device's recorder writes
        val recording = java.io.File(screen.viewModel.voiceMessageFilePath.value!!).apply { writeText("voice") }
        discard.performClick()
        awaitMain { record.visibility == View.VISIBLE && discard.visibility == View.GONE }
        // Discarding deletes the recording file and restores the record button.
        assertFalse(recording.exists())
    }

    @Test
    fun aDraftIsKeptForTheNextOpening() {
        val channel = channelWith("Team")
        val first = open(channel)
        first.findViewById<EditText>(R.id.messageInput).setText("see you at 5")
        // The draft is kept in preferences under draft_ followed by the channel id.
        val draft = koin.get<SharedPrefsStorage>().prefs.getString("draft_${channel.id}", "")
        awaitMain { draft.get() == "see you at 5" }
        // Finishing the first screen leaves the stored draft for the next opening.
        first.finish()

        val second = open(channel)
        assertEquals("see you at 5", second.findViewById<EditText>(R.id.messageInput).text.toString())
    }

    @Test
    fun aDraftChangeEndsTheSubscriptionBeforeIt() {
        // The DraftManager comes from the screen's scope and has subscribed by the time open()
        // returns.
        val drafts = open(channelWith("Team")).scope.get<DraftManager>()
        val before = drafts.messageChangedDisposable!!
        ObserverCallback(drafts).onChanged(MessageChange("again"))
        // A change handed over through ObserverCallback disposes the subscription that was there
        // before it.
        assertTrue(before.isDisposed)
    }
}
