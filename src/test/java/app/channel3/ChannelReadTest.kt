/*
 * Checks two steps that run through ChainedFunction against the test backend. Before each test,
 * login stores the backend's address and user id u1, then requires a successful web login. The
 * first test creates a channel, posts a message, and marks it read, then tries a message the
 * server refuses. The second clears the user id and shows that device registration sends nothing.
 */
package app.channel3

import android.preference.PreferenceManager
import app.channel2.ChannelsRepository
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.model.ChannelReadRequest
import backend.BackendTest
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginPresenter
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A channel is marked read on the server (ChainedFunction kinds 0 and 1); the push registration (kind 7) needs a user (its success: OnboardingTest's SSO). */
@RunWith(RobolectricTestRunner::class)
class ChannelReadTest : BackendTest() {
    /**
     * A getter, so each use asks the running Koin context.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun login() {
        // The custom domain must point at the backend before the login call below is made through
        // Koin's API.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        // Any answer other than 200 stops the test here.
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    @Test
    fun markReadAnswersTheRequestOrNoMarkWhenRefused() {
        val repository = koin.get<ChannelsRepository>()
        // A one-to-one channel with contact u2, so there is a channel for the message below.
        val channel = repository.createChannel(Contact(id = "u2", created = 0L, displayName = "Bob", typeName = "user")).blockingGet()
        // The post runs on the IO dispatcher, and runBlocking waits for it, so message m1 exists
        // before the mark is sent.
        runBlocking(Dispatchers.IO) { repository.postMessage(MessageWithUploads(j6.Message("m1", channel.id, "Hello"), emptyList())) }
        val markRead = ChainedFunction(ChannelReadHandler(repository))

        val request = ChannelReadRequest(channel.id, "m1")
        // apply returns a Single. On success it emits the very request it was given.
        assertEquals(request, (markRead.apply(request) as Single<*>).blockingGet())
        // The backend keeps one mark per channel and user, under the key "channelId/userId".
        assertEquals("m1", backend.readMarks["${channel.id}/u1"])

        // an unknown message is refused: the mark falls back to none
        assertEquals(ChannelReadRequest.EMPTY, (markRead.apply(ChannelReadRequest(channel.id, "nope")) as Single<*>).blockingGet())
    }

    @Test
    fun deviceIsNotRegisteredWithoutAUser() {
        val prefs = koin.get<SharedPrefsStorage>()
        // An empty id stands for no signed-in user.
        prefs.setUserId("")
        val register = ChainedFunction(WebLoginPresenter(prefs, koin.get(), koin.get()))

        // without a user id nothing is registered, and the chain goes on
        (register.apply(Contact(id = "u1", created = 0L, displayName = "Alice", typeName = "user")) as Single<*>).blockingGet()
        // No device reached the backend, although the Single completed.
        assertTrue(backend.devices.isEmpty())
    }
}
