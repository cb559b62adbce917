/*
 * Tests the content app fragment reached through ContentAppScreenTest.open. open stores a content
 * language, taps the Welcome app of w1, and waits until the view model's loading is false. The
 * tests read the view model's widgets, loading flag and language. They also read the fragment's
 * SwipeRefreshLayout and widget list, and the backend's widgets and poll picks.
 */
package contentapp

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import com.quaranix.cariweb.engage.android.R
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.repository.Resource
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The content app page loads its widgets from the server stand-in, in the content language; poll answers change there. */
@RunWith(RobolectricTestRunner::class)
class ContentAppTest : ContentAppScreenTest() {
    @Test
    fun loadsWidgetsInContentLanguage() {
        open("de")
        // The app starts with 10 widgets in the backend. The last of them is the poll that the
        // poll tests take by last().
        assertEquals(10, fragment.viewModel.widgets.value!!.size)
        assertFalse(fragment.binding.swipeRefresh.isRefreshing)
        assertEquals("de", runBlocking { fragment.viewModel.getLanguageForContentApp() })
    }

    @Test
    fun aLoadEndingInAnErrorWithoutDataStopsTheSpinner() {
        open("en")
        // loading is forced to true, and an Error without data is pushed straight into a
        // WidgetsFlowCollector. The spinner must then stop from the error alone, with no request
        // made.
        fragment.viewModel.loading.value = true
        runBlocking { WidgetsFlowCollector(fragment.viewModel).emit(Resource.Error("offline")) }
        assertFalse(fragment.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun swipeShowsWidgetAddedOnServer() {
        open("en")
        backend.appWidget("a3", "TextWidgetSettings", mapOf("text" to "New"))
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field and
        // then called. This runs the refresh a swipe would start, without simulating the gesture.
        val swipe = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (swipe.get(fragment.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The widget added in the backend after the first load appears only once the refresh
        // reloads, giving 10 + 1 = 11.
        await { fragment.viewModel.widgets.value!!.size == 11 }
        assertEquals(11, fragment.viewModel.widgets.value!!.size)
    }

    @Test
    fun refusedAnswerRemovalShowsItsMessage() {
        open("en")
        val poll = fragment.viewModel.widgets.value!!.last().id!!
        // The backend refuses this removal. The message is read from the latest dialog's
        // android.R.id.message view once a dialog exists.
        runBlocking { fragment.viewModel.deleteSelectedAnswer(poll, "no", "u1") }
        await { ShadowDialog.getLatestDialog() != null }
        assertEquals("Your answer could not be removed.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun defaultOrUntranslatedLanguageIsNotAsked() {
        open("en")
        // The language is null for en and again for fr, so neither of them is passed on as the
        // content app's language.
        assertNull(runBlocking { fragment.viewModel.getLanguageForContentApp() })
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(SharedPrefsStorage.LANGUAGE, "fr").commit()
        assertNull(runBlocking { fragment.viewModel.getLanguageForContentApp() })
    }

    @Test
    fun pollAnswerPickedThenTakenBackByTaps() {
        // shownList lays the widget list out 4000 px tall, so the poll row is bound even though it
        // comes last.
        val list = shownList()
        val poll = fragment.viewModel.widgets.value!!.last().id!!
        val answers = row(list, R.id.pollAnswers) as ViewGroup
        fun answer(text: String) = answers.children.first { it.findViewById<CheckBox>(R.id.pollAnswer).text == text }
        // shown pairs the checkbox's checked state with its vote count text, so one comparison
        // covers both.
        fun shown(text: String) = answer(text).let { it.findViewById<CheckBox>(R.id.pollAnswer).isChecked to it.findViewById<TextView>(R.id.pollAnswerVotes).text.toString() }
        assertEquals(false to "0", shown("Yes"))
        answer("Yes").performClick()
        await { shown("Yes") == (true to "1") }
        // The backend keeps the picks per poll id and answer key as a set of user ids. Tapping Yes
        // again removes u1 and leaves an empty set rather than no entry.
        assertEquals(setOf("u1"), backend.pollPicks[poll]!!["yes"])
        answer("Yes").performClick()
        await { shown("Yes") == (false to "0") }
        assertEquals(emptySet<String>(), backend.pollPicks[poll]!!["yes"])
    }
}
