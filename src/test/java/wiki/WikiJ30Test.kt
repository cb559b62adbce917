package wiki

import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J30: a wiki app's articles from the server stand-in; a row opens its article, its sender the profile. */
@RunWith(RobolectricTestRunner::class)
class WikiJ30Test : BackendTest() {

    @Test
    fun wikiListShowsArticlesAndOpensThem() {
        val host = backend.start()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(CUSTOM_DOMAIN, host).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        assertEquals(200, GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WikiFragment().apply {
            arguments = bundleOf(WikiFragment.SENDER_ID to "p1", WikiFragment.APP_ID to "a1")
        }).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.articleList)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount > 0) return@repeat
            Thread.sleep(20)
        }
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Welcome", row.findViewById<TextView>(R.id.articleTitle).text.toString())
        assertEquals("News", row.findViewById<TextView>(R.id.articleSender).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.articleLastUpdate).text.contains("2023"))

        row.findViewById<android.view.View>(R.id.articleContainer).performClick()
        assertEquals("https://${host.substringBefore(':')}/articles/ar1", shadowOf(activity).nextStartedActivity.dataString)
        row.findViewById<TextView>(R.id.articleSender).performClick()
        assertEquals("https://${host.substringBefore(':')}/profile/p1", shadowOf(activity).nextStartedActivity.dataString)
    }
}
