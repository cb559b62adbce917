package app.channel2

import android.preference.PreferenceManager
import app.attachments.dao.MessageDao
import app.channel3.MessageWithUploads
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J13: channel calls to the server through ChannelsRepository, stored locally once answered. */
@RunWith(RobolectricTestRunner::class)
class ChannelCallsJ13Test : BackendTest() {
    @Test
    fun createChannelThenPostMessage() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        val koin = GlobalContext.get()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
        val repository = koin.get<ChannelsRepository>()

        val channel = repository.createChannel(Contact(id = "u2", created = 0L, displayName = "Bob", typeName = "user")).blockingGet()
        assertEquals(ChannelType.SINGLE, channel.type)
        assertEquals(setOf("u1", "u2"), channel.memberIds.toSet())

        val posted = runBlocking(Dispatchers.IO) {
            repository.postMessage(MessageWithUploads(j6.Message("m1", channel.id, "Hello"), emptyList()))
        }
        assertEquals("Hello", backend.messages[channel.id]!!.single()["text"])
        assertEquals("u1", posted.contact)
        val stored = runBlocking(Dispatchers.IO) { koin.get<MessageDao>().getByServerId("m1") }
        assertEquals("Hello", stored.message)
    }
}
