package community

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscription.PageActivity
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import observers.AppsFragment
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test of a screen opened by Alice, signed in to the stand-in; a page's screen and its apps as the app opens them. */
abstract class SignedInTest : BackendTest() {
    protected fun signIn(): Context = RuntimeEnvironment.getApplication().also {
        PreferenceManager.getDefaultSharedPreferences(it).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        assertEquals(200, GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    /** Runs the main thread until the screen shows what is awaited. */
    protected open fun await(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }

    /** The page's (or workspace's) screen as Navigator.openPage starts it, once it lists the apps. */
    protected fun openPage(senderId: String): PageActivity {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(PageActivity::class.java, Intent(app, PageActivity::class.java).putExtra(PageActivity.EXTRA_SENDER_ID, senderId)).setup().get()
        await { appNames(page).isNotEmpty() }
        return page
    }

    protected fun appNames(page: PageActivity) = page.findViewById<RecyclerView>(R.id.appsList).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }

    /** Taps the app [name] on the sender's screen; gives the app's screen, once shown. */
    protected fun openApp(senderId: String, name: String): Fragment {
        val page = openPage(senderId)
        val list = page.findViewById<RecyclerView>(R.id.appsList)
        (0 until list.childCount).map { list.getChildAt(it) }.single { (it as TextView).text.toString() == name }.performClick()
        val shown = { page.supportFragmentManager.findFragmentById(android.R.id.content) }
        await { shown() !is AppsFragment }
        return shown()!!
    }
}
