/*
 * Checks that loading widgets through WidgetRepositoryImpl fetches them from the backend and
 * stores them: the widget rows under their parent, plus each kind's data in its own DAO. After
 * signing in as u1, the test collects the whole flow, then reads the widget, file-details and poll
 * stores back. A second load with the backend stopped shows that stored widgets are served from
 * the database.
 */
package app.widget.flow

import android.preference.PreferenceManager
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import app.repository.Resource
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.quaranix.messenger.android.repository.impl.WidgetRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import widgets.WidgetData

/** A widget response's widgets go into the widget table and each kind's data into its store. */
@RunWith(RobolectricTestRunner::class)
class WidgetResponsesTest : BackendTest() {
    @Test
    fun responseStoredThenReadFromStore() {
        // Same sign-in setup as the news tests: committed domain and user id, then a blocking web
        // login.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet()
        val repository = GlobalContext.get().get<WidgetRepositoryImpl>()

        // toList() collects every emission until the flow completes; only the last must be a
        // Success holding the widgets.
        val loaded = runBlocking(Dispatchers.IO) { repository.getWidgets("a3", "app-content", "app", false, null).toList() }
        val widgets = (loaded.last() as Resource.Success).data!!
        // Ten widget rows are stored under parent id a3.
        assertEquals(10, runBlocking(Dispatchers.IO) { repository.widgetDao.findByParentId("a3") }.size)
        assertEquals("Bob", (widgets.single { it.type == WidgetType.USER_PROFILE }.data as WidgetData.UserProfile).name)
        // The file widget's details are stored under the file id, f1.
        assertEquals("Documents", repository.fileDetailsDao.findById("f1")!!.senderName)
        assertEquals(listOf("Yes", "No"), repository.pollDao.all().map { it.answer })

        // stored widgets are served without asking the server again
        backend.stop()
        val again = runBlocking(Dispatchers.IO) { repository.getWidgets("a3", "app-content", "app", false, null).toList() }
        // With the server gone, the flow emits exactly one value, a Loading that already carries
        // the ten stored widgets, and then completes.
        assertTrue(again.single() is Resource.Loading && again.single().data!!.size == 10)
    }
}
