package contentapp

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The content app page as the app opens it for app a3, against the server stand-in, signed in as Alice. */
abstract class ContentAppScreenTest : BackendTest() {
    protected lateinit var fragment: ContentAppFragment

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet()
    }

    protected fun open(language: String) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPrefsStorage.LANGUAGE, language).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ContentAppFragment.newInstance("a3")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitLoaded()
    }

    /** The page opened, its widget list laid out tall enough to hold every widget. */
    protected fun shownList(): RecyclerView {
        open("en")
        val list = fragment.binding.widgetList
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return list
    }

    protected fun row(list: RecyclerView, id: Int): View = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(id) != null }

    protected fun awaitLoaded() = await { fragment.viewModel.loading.value == false }

    /** Runs the main thread until [until] holds (20 s at most). */
    protected fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && System.currentTimeMillis() < end)
    }

}
