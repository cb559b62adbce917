package contentapp

import android.os.Looper
import android.preference.PreferenceManager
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

/** J26: the content app page loads its widgets from the server stand-in, in the content language; poll answers change there. */
@RunWith(RobolectricTestRunner::class)
class ContentAppJ26Test : BackendTest() {
    private lateinit var fragment: ContentAppFragment

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet()
    }

    private fun open(language: String) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPrefsStorage.LANGUAGE, language).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = ContentAppFragment.newInstance("a3")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitLoaded()
    }

    private fun awaitLoaded() {
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (fragment.viewModel.loading.value != false && System.currentTimeMillis() < end)
    }

    @Test
    fun loadsWidgetsInContentLanguage() {
        open("de")
        assertEquals(7, fragment.viewModel.widgets.value!!.size)
        assertFalse(fragment.binding.swipeRefresh.isRefreshing)
        assertEquals("de", runBlocking { fragment.viewModel.getLanguageForContentApp() })
    }

    @Test
    fun defaultOrUntranslatedLanguageIsNotAsked() {
        open("en")
        assertNull(runBlocking { fragment.viewModel.getLanguageForContentApp() })
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPrefsStorage.LANGUAGE, "fr").commit()
        assertNull(runBlocking { fragment.viewModel.getLanguageForContentApp() })
    }

    @Test
    fun pollAnswerUpdatedThenDeleted() {
        open("en")
        val poll = fragment.viewModel.widgets.value!!.last().id!!
        val pollDao = GlobalContext.get().get<WidgetRepositoryImpl>().pollDao
        runBlocking { fragment.viewModel.updateSelectedAnswer(poll, "yes", true) }
        assertEquals(setOf("u1"), backend.pollPicks[poll]!!["yes"])
        assertEquals(true to 1, pollDao.findById("$poll/yes")!!.let { it.selected to it.votes })
        runBlocking { fragment.viewModel.deleteSelectedAnswer(poll, "yes", "u1") }
        assertEquals(emptySet<String>(), backend.pollPicks[poll]!!["yes"])
        assertEquals(false to 0, pollDao.findById("$poll/yes")!!.let { it.selected to it.votes })
    }
}
