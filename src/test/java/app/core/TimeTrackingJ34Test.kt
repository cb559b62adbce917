package app.core

import android.app.Activity
import android.preference.PreferenceManager
import app.attachments.dao.TimeTrackingDao
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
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

/** J34: the time the app is in the foreground is recorded and sent to the server. */
@RunWith(RobolectricTestRunner::class)
class TimeTrackingJ34Test : BackendTest() {
    @Test
    fun foregroundSpanIsStoredThenSent() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putBoolean(SharedPrefsStorage.TIME_TRACKING, true).commit()
        val koin = GlobalContext.get()
        val dao = koin.get<TimeTrackingDao>()

        val before = System.currentTimeMillis()
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        var spans = dao.getAll()
        for (i in 0 until 100) {
            if (spans.singleOrNull()?.endTime ?: 0L > 0L) break
            Thread.sleep(20)
            spans = dao.getAll()
        }
        val span = spans.single()
        assertTrue(span.startTime >= before && span.endTime >= span.startTime)

        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
        val repository = koin.get<TimeTrackingRepository>()
        repository.sendToServer(repository.getAllTracking().map { TimeTrackingRequest(it.startTime, it.endTime) })
        assertEquals(span.startTime, (backend.timeTracking.single()["startTime"] as Number).toLong())
        assertTrue(dao.getAll().isEmpty())
    }
}
