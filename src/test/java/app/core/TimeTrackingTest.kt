/*
 * Checks time tracking against the test backend. signedInWithTracking turns tracking on and logs
 * in. Each test then moves an activity into or out of the foreground, or fills the DAO directly.
 * await advances the main looper's clock and then polls for results from other threads. The tests
 * check that a span is stored, sent after three seconds in the background and then removed, that
 * returning sooner sends nothing, and that sending removes only the spans in the request body.
 */
package app.core

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import app.attachments.dao.TimeTrackingDao
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.entity.TimeTrackingEntity
import app.repository.TimeTrackingRepository
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The time the app is in the foreground is recorded, and sent to the server once the app stays in the background. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackingTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    /**
     * The backend address and the tracking flag must be stored before logging in. This helper sets
     * no user id itself.
     */
    private fun signedInWithTracking() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putBoolean(SharedPrefsStorage.TIME_TRACKING, true).commit()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    /** Runs the main looper [seconds] on, then waits for the background work that started. */
    private inline fun await(seconds: Long, done: () -> Boolean) {
        // Runs the tasks due within that many seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        // Polls up to 250 times, 20 ms apart, which is about 5 s. On a timeout it returns without
        // failing, and the assertions that follow report the problem.
        repeat(250) { if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun backgroundSpanReachesTheServerAndTheJwtIsKept() = runBlocking {
        signedInWithTracking()
        // Taken before the activity starts, so the span's start time must be at or after it.
        val before = System.currentTimeMillis()
        // Pause and stop move the app into the background.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        // With no looper time advanced, the span is already stored with an end time.
        await(0) { koin.get<TimeTrackingDao>().getAll().any { it.endTime > 0 } } // the span is recorded before 3 s pass
        // Three more seconds in the background send the span and empty the DAO.
        await(3) { backend.timeTracking.isNotEmpty() && koin.get<TimeTrackingDao>().getAll().isEmpty() }

        val span = backend.timeTracking.single()
        val start = (span["startTime"] as Number).toLong()
        assertTrue(start >= before && (span["endTime"] as Number).toLong() >= start)
        assertEquals("u1", span["userId"])
        assertTrue(koin.get<TimeTrackingDao>().getAll().isEmpty())
        // The JWT stored on the device is the only one the backend issued.
        assertEquals(backend.jwts.keys.single(), koin.get<SharedPrefsStorage>().getJwtToken())
    }

    @Test
    fun returnWithinThreeSecondsSendsNothing() = runBlocking {
        signedInWithTracking()
        val controller = Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        // Two seconds, short of the three that would send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.start().resume()
        // Both the first span and the one begun by the return stay stored.
        await(2) { koin.get<TimeTrackingDao>().getAll().size == 2 }
        // Gives any late send time to arrive before checking that none did.
        Thread.sleep(500)
        assertTrue(backend.timeTracking.isEmpty())
    }

    @Test
    fun aSpanNotInTheSentBodyStaysStored() = runBlocking {
        signedInWithTracking()
        val dao = koin.get<TimeTrackingDao>()
        // The second argument is the start time, as the last assertion reads it back.
        dao.insert(TimeTrackingEntity(0, 1, 2))
        dao.insert(TimeTrackingEntity(0, 3, 0))
        // The request body holds only the first span.
        koin.get<TimeTrackingRepository>().sendToServer(listOf(TimeTrackingRequest(1, 2)))
        assertEquals(1, backend.timeTracking.size)
        // Only the span that was not in the body remains.
        assertEquals(listOf(3L), dao.getAll().map { it.startTime })
    }
}
