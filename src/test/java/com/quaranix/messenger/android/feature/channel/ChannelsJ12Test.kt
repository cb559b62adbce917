package com.quaranix.messenger.android.feature.channel

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.channel3.DialogClickListener
import app.chat.message.ChannelMessage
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

/** J12: working in a channel: deleting a message, adding a file, marking it read, a draft. */
@RunWith(RobolectricTestRunner::class)
class ChannelsJ12Test : ChannelScreenTest() {

    @Test
    fun deletingAMessageThroughTheDialogRemovesIt() {
        val screen = open(channelWith("Team", "keep", "drop"), group = true)
        shownTexts(screen, 2)
        val list = screen.findViewById<RecyclerView>(R.id.messages)
        val drop = (list.adapter as MessageContactAdapter).currentList!![0] as ChannelMessage

        val dialog = AlertDialog.Builder(screen).setMessage("Delete?").setPositiveButton("OK", DialogClickListener(screen, drop)).show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(listOf("keep"), shownTexts(screen, 1))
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
