package community

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A test of a screen opened by Alice, signed in to the stand-in. */
abstract class SignedInTest : BackendTest() {
    protected fun signIn(): Context = RuntimeEnvironment.getApplication().also {
        PreferenceManager.getDefaultSharedPreferences(it).edit()
            .putString(CUSTOM_DOMAIN, backend.start()).putString(SharedPrefsStorage.USER_ID, "u1").commit()
        assertEquals(200, GlobalContext.get().get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
    }

    /** Runs the main thread until the screen shows what is awaited. */
    protected fun await(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }
}
