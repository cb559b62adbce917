package contentapp

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import community.SignedInTest
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The content app page as the app opens it from the workspace's apps (app a3), against the server stand-in, signed in as Alice. */
abstract class ContentAppScreenTest : SignedInTest() {
    protected lateinit var fragment: ContentAppFragment

    @Before
    fun setUp() {
        signIn()
    }

    protected fun open(language: String) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPrefsStorage.LANGUAGE, language).commit()
        fragment = openApp("w1", "Welcome") as ContentAppFragment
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
    override fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && System.currentTimeMillis() < end)
    }

}
