package com.quaranix.messenger.android.feature.channel

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel2.ChannelsRepository
import app.channel3.MessageWithUploads
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J11: a channel opens from the app's own intent, in its Koin scope, with its name and paged messages. */
@RunWith(RobolectricTestRunner::class)
class ChannelsJ11Test : BackendTest() {
    private val koin get() = GlobalContext.get()
    private val repository get() = koin.get<ChannelsRepository>()

    @Before
    fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    @Test
    fun groupChannelShowsItsNameAndPagedMessagesInOrder() {
        val channel = channelWith("Team", "first", "second", "third")
        val screen = open(channel, group = true)

        val list = screen.findViewById<RecyclerView>(R.id.messages)
        awaitMain { list.adapter!!.itemCount == 3 && screen.findViewById<TextView>(R.id.channelName).text.isNotEmpty() }
        assertEquals("Team", screen.findViewById<TextView>(R.id.channelName).text.toString())
        // Newest first in the list, which the reversed layout shows at the bottom.
        assertEquals(listOf("third", "second", "first"), (0..2).map { shownText(list, it) })
    }

    @Test
    fun singleChannelOpensItsOwnScope() {
        val channel = repository.createChannel(contact("u2")).blockingGet()
        val screen = open(channel, group = false)

        assertTrue(screen is SingleChannelActivity)
        assertEquals(TypeQualifier(SingleChannelActivity::class), screen.scope.scopeQualifier)
        assertEquals(ChannelType.SINGLE, screen.scope.get<ChannelType>())
        assertEquals(channel.id, screen.viewModel.channelId)
    }

    private fun contact(id: String) = Contact(id = id, created = 0L, displayName = id, typeName = "user")

    /** A group channel named [name] with the messages posted in order. */
    private fun channelWith(name: String, vararg texts: String): ChannelResponse {
        val single = repository.createChannel(contact("u2")).blockingGet()
        val channel = repository.updateChannel(single.id, name, listOf(contact("u2"), contact("u3"))).blockingGet()
        texts.forEachIndexed { i, text ->
            runBlocking(Dispatchers.IO) { repository.postMessage(MessageWithUploads(j6.Message("m$i", channel.id, text), emptyList())) }
            Thread.sleep(5)
        }
        return channel
    }

    /** The channel's screen, from the intent the app's navigator starts. */
    private fun open(channel: ChannelResponse, group: Boolean): ChannelActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(from, koin.get()).openChannel(channel, group)
        val intent = shadowOf(from).nextStartedActivity
        val screen = Class.forName(intent.component!!.className).asSubclass(ChannelActivity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun shownText(list: RecyclerView, position: Int): String {
        list.scrollToPosition(position)
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        return (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text.toString()
    }

    private fun awaitMain(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
