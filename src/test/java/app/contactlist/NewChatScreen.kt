package app.contactlist

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.Backend
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelActivity
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import contactsearch.ContactSearchActivity
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in and signs in as Alice (u1) against it. */
fun signIn(backend: Backend) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
    assertEquals(200, GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
}

/**
 * The new chat screen (or another contact search [screen]) as the app opens it, signed in as Alice against the stand-in
 * (unless [signedIn] already), which also holds [users].
 */
class NewChatScreen(backend: Backend, users: Map<String, Boolean>, screen: Class<out ContactSearchActivity<*>> = CreateChannelActivity::class.java, signedIn: Boolean = false) {
    val activity: ContactSearchActivity<*>
    val list: RecyclerView

    init {
        users.entries.forEachIndexed { i, (name, external) ->
            backend.users["c$i"] = mutableMapOf("id" to "c$i", "displayName" to name, "typeName" to "user", "created" to 0L, "externalWorkspaceMember" to external)
        }
        if (!signedIn) signIn(backend)
        activity = Robolectric.buildActivity(screen).setup().get()
        list = activity.findViewById(R.id.contacts_list)
        // The list's own sync fills the contact table, whose rows then page in.
        waitFor { rows().containsAll(users.keys) }
    }

    /** The names the list shows, in order. */
    fun rows(): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { name(list.getChildAt(it)) }
    }

    fun row(name: String): View = (0 until list.childCount).map(list::getChildAt)
        .first { name(it) == name }

    /** A row's name: the new chat's contact row, or a picker's. */
    private fun name(row: View) = (row.findViewById<TextView>(R.id.contactItemFirstName) ?: row.findViewById<TextView>(R.id.contact_list_item_contact_name)).text.toString()

    fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("Timed out")
    }
}
