package app.di

import android.preference.PreferenceManager
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import fetch.Fetch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** J35: the app's Fetch client downloads a file the server holds into the app's storage. */
@RunWith(RobolectricTestRunner::class)
class DownloadsJ35Test : BackendTest() {
    @Test
    fun servedFileIsWrittenToStorage() {
        val app = RuntimeEnvironment.getApplication()
        val host = backend.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, host).commit()
        val koin = GlobalContext.get()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
        val results = LinkedBlockingQueue<Any>()
        val fetch = koin.get<Fetch>().addListener(object : FetchListener {
            override fun onCompleted(download: Download) { results += download }
            override fun onError(download: Download, error: Error, throwable: Throwable?) { results += error }
        })
        val target = File(app.filesDir, "downloads/Plan.pdf")

        fetch.enqueue(Request("https://$host/web/files/f1/content", target.path))
        assertEquals(target.path, (results.poll(20, TimeUnit.SECONDS) as Download).file)
        assertEquals("Contents of Plan.pdf", target.readText())

        fetch.enqueue(Request("https://$host/web/files/nope/content", File(app.filesDir, "downloads/nope").path))
        assertEquals(Error.HTTP_NOT_FOUND, results.poll(20, TimeUnit.SECONDS))
    }
}
