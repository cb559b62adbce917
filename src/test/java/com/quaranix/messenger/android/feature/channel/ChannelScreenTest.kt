package com.quaranix.messenger.android.feature.channel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.channel2.ChannelsRepository
import app.channel2.toAttachment
import app.channel2.toMessage
import app.channel3.MessageWithUploads
import app.contactlist.NewChatScreen
import app.contactlist.signIn
import app.messages.MessageDaoWrapper
import backend.BackendTest
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.model.receive.AttachmentResponse
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.MessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A channel screen against the stand-in: signed in as u1, channels made through the app's repository or the new chat, opened from the home's chats. */
abstract class ChannelScreenTest : BackendTest() {
    protected val koin get() = GlobalContext.get()
    protected val repository get() = koin.get<ChannelsRepository>()

    @Before
    fun signInAsAlice() = signIn(backend)

    protected fun contact(id: String) = Contact(id = id, created = 0L, displayName = id, typeName = "user")

    /** A group channel of the user and [members], named [name]. */
    protected fun group(name: String, vararg members: Contact): ChannelResponse =
        repository.updateChannel(repository.createGroupChannel(members.toList()).blockingGet().id, name, members.toList()).blockingGet()

    /** A group channel named [name] with the messages posted in order. */
    protected fun channelWith(name: String, vararg texts: String): ChannelResponse {
        val channel = group(name, contact("u2"))
        texts.forEachIndexed { i, text ->
            runBlocking(Dispatchers.IO) { repository.postMessage(MessageWithUploads(j6.Message("m$i", channel.id, text), emptyList())) }
            Thread.sleep(5)
        }
        return channel
    }

    /** The channel's screen, opened by a tap on its row (its name, else its id) in the home's chats. */
    protected fun open(channel: ChannelResponse): ChannelActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.homeMenuChats).performClick()
        var row: View? = null
        awaitMain {
            val chats = (home.supportFragmentManager.findFragmentById(R.id.homeContent) as? ChatFragment)?.binding()?.recyclerView
            row = chats?.let { list -> (0 until list.childCount).map(list::getChildAt) }
                ?.firstOrNull { it.findViewById<TextView>(R.id.chatRowName).text.toString() == (channel.name ?: channel.id) }
            row != null
        }
        row!!.performClick()
        return started(home)
    }

    /** The single chat with the user named [name], created and opened by a tap on them in the new chat. */
    protected fun openChatWith(name: String): ChannelActivity {
        val newChat = NewChatScreen(backend, emptyMap(), signedIn = true)
        newChat.waitFor { name in newChat.rows() }
        newChat.row(name).performClick()
        newChat.waitFor { shadowOf(newChat.activity).peekNextStartedActivity() != null }
        return started(newChat.activity)
    }

    /** The lifecycle of the screen started last. */
    protected lateinit var lifecycle: ActivityController<*>

    /** The screen that [from] started last, built from its intent. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> started(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).also { lifecycle = it }.setup().get()
    }

    /** Taps the item [id] of the channel's toolbar menu; gives the item. */
    protected fun tapMenu(screen: ChannelActivity, id: Int) = menuItem(screen, id).also {
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    protected fun menuItem(screen: ChannelActivity, id: Int) = screen.findViewById<Toolbar>(R.id.toolbar).menu.let { menu ->
        awaitMain { menu.findItem(id) != null }
        menu.findItem(id)
    }

    /** The texts the list shows, newest first, once it holds [count] messages. */
    protected fun shownTexts(screen: ChannelActivity, count: Int): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.messages)
        awaitMain { list.adapter!!.itemCount == count }
        return (0 until count).map { position -> row(screen, position).text.toString() }
    }

    /** The message row at [position], newest first. */
    protected fun row(screen: ChannelActivity, position: Int): TextView = holder(screen, position).itemView as TextView

    /** The holder of the row at [position], newest first, scrolled to. */
    protected fun holder(screen: ChannelActivity, position: Int): RecyclerView.ViewHolder {
        val list = screen.findViewById<RecyclerView>(R.id.messages)
        list.scrollToPosition(position)
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /**
     * A message that [senderId] sent to the channel, as the server holds it and as the app stores it
     * on arrival; [attachments] are the files it carries.
     */
    protected fun arrived(channel: ChannelResponse, id: String, senderId: String, text: String, vararg attachments: AttachmentResponse): MessageResponse {
        val message = MessageResponse(id, channel.id, senderId, text, System.currentTimeMillis(), attachments.toList())
        backend.messages.getOrPut(channel.id) { mutableListOf() } += mutableMapOf("id" to id, "channelId" to channel.id, "senderId" to senderId, "text" to text, "created" to message.created)
        runBlocking(Dispatchers.IO) {
            koin.get<MessageDaoWrapper>().saveMessages(mapOf(message.toMessage() to attachments.map { it.toAttachment(channel.id) }), listOf(contact(senderId)))
        }
        Thread.sleep(5)
        return message
    }

    protected fun awaitMain(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
