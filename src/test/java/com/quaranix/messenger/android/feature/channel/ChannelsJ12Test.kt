package com.quaranix.messenger.android.feature.channel

import android.content.DialogInterface
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.chat.message.SharedPrefsStorage
import app.data.ChannelDaoWrapper
import app.data.MessageDaoWrapper
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.data.SyncingState
import entity.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J12: working in a channel: deleting a message (long press), adding a file, marking it read, a draft. */
@RunWith(RobolectricTestRunner::class)
class ChannelsJ12Test : ChannelScreenTest() {

    @Test
    fun aLongPressedMessageDeletedInItsDialogIsGoneHereAndOnTheServer() {
        val channel = channelWith("Team", "keep", "drop")
        val screen = open(channel, group = true)
        shownTexts(screen, 2)

        row(screen, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(listOf("keep"), shownTexts(screen, 1))
        awaitMain { backend.messages[channel.id]!!.map { it["text"] } == listOf("keep") }
    }

    @Test
    fun addingAFileStoresAnUploadRow() {
        val channel = channelWith("Team")
        val screen = open(channel, group = true)

        // Robolectric's MIME table starts empty; the device's knows .jpg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        screen.viewModel.addFile(Uri.parse("file:///sdcard/photo.jpg"), true)

        val db = koin.get<CoyoDatabase>().openHelper.readableDatabase
        val sql = "SELECT file_upload.localUri, file_upload.contentType FROM file_upload JOIN attachment_upload ON attachment_upload.id = file_upload.id WHERE attachment_upload.channelId = ?"
        awaitMain { db.query(sql, arrayOf(channel.id)).use { it.count == 1 } }
        db.query(sql, arrayOf(channel.id)).use {
            it.moveToFirst()
            assertEquals("file:///sdcard/photo.jpg", it.getString(0))
            assertEquals("image/jpeg", it.getString(1))
        }
    }

    @Test
    fun openingTheChannelMarksItReadAndClearsTheUnreadCount() {
        val channel = channelWith("Team", "mine")
        val fromBob = Message("b1", "b1", channel.id, "hi", null, null, null, System.currentTimeMillis(), "u2", 0L, SyncingState.DELIVERED, false, false)
        runBlocking(Dispatchers.IO) { koin.get<MessageDaoWrapper>().saveMessages(mapOf(fromBob to emptyList()), emptyList()) }
        val unread = koin.get<ChannelDaoWrapper>().channelContactDao.observeChannelContact(channel.id, "u1")
        assertEquals(1, unread.blockingFirst().unreadCount)

        val screen = open(channel, group = true)

        val count = screen.viewModel.getUnreadCount(channel.id).apply { observe(screen) {} }
        awaitMain { count.value == 0 }
    }

    @Test
    fun aDraftIsKeptForTheNextOpening() {
        val channel = channelWith("Team")
        val first = open(channel, group = true)
        first.findViewById<EditText>(R.id.messageInput).setText("see you at 5")
        val draft = koin.get<SharedPrefsStorage>().prefs.getString("draft_${channel.id}", "")
        awaitMain { draft.get() == "see you at 5" }
        first.finish()

        val second = open(channel, group = true)
        assertEquals("see you at 5", second.findViewById<EditText>(R.id.messageInput).text.toString())
    }
}
