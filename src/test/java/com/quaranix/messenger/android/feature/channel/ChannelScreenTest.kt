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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A channel screen against the stand-in: signed in as u1, channels made through the app's repository. */
abstract class ChannelScreenTest : BackendTest() {
    protected val koin get() = GlobalContext.get()
    protected val repository get() = koin.get<ChannelsRepository>()

    @Before
    fun signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    protected fun contact(id: String) = Contact(id = id, created = 0L, displayName = id, typeName = "user")

    /** A group channel named [name] with the messages posted in order. */
    protected fun channelWith(name: String, vararg texts: String): ChannelResponse {
        val single = repository.createChannel(contact("u2")).blockingGet()
        val channel = repository.updateChannel(single.id, name, listOf(contact("u2"), contact("u3"))).blockingGet()
        texts.forEachIndexed { i, text ->
            runBlocking(Dispatchers.IO) { repository.postMessage(MessageWithUploads(j6.Message("m$i", channel.id, text), emptyList())) }
            Thread.sleep(5)
        }
        return channel
    }

    /** The channel's screen, from the intent the app's navigator starts. */
    protected fun open(channel: ChannelResponse, group: Boolean): ChannelActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator(from, koin.get()).openChannel(channel, group)
        val intent = shadowOf(from).nextStartedActivity
        val screen = Class.forName(intent.component!!.className).asSubclass(ChannelActivity::class.java)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The texts the list shows, newest first, once it holds [count] messages. */
    protected fun shownTexts(screen: ChannelActivity, count: Int): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.messages)
        awaitMain { list.adapter!!.itemCount == count }
        return (0 until count).map { position ->
            list.scrollToPosition(position)
            awaitMain { list.findViewHolderForAdapterPosition(position) != null }
            (list.findViewHolderForAdapterPosition(position)!!.itemView as TextView).text.toString()
        }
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
