package app.profile.ui

import android.preference.PreferenceManager
import app.chat.message.SharedPrefsStorage
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** J36: the avatar and the cover are uploaded to the server, and a blank path deletes them there. */
@RunWith(RobolectricTestRunner::class)
class ProfileImagesJ36Test : BackendTest() {
    @Test
    fun uploadThenDeleteAvatarAndCover() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start()).commit()
        val koin = GlobalContext.get()
        assertEquals(200, koin.get<OnboardApiInterface>().webLogin("alice@example.invalid", "password1").blockingGet().code())
        val prefs = koin.get<SharedPrefsStorage>().apply { setUserId("u1") }
        val controller = ProfileImageController(koin.get(), prefs, Schedulers.io())
        val image = File(app.cacheDir, "me.gif").apply { writeText("GIF89a picture") }

        for ((kind, name) in listOf(0 to "avatar", 1 to "cover")) {
            ImageUploadFunction(controller, true, image.path, kind).apply(Unit).blockingGet()
            assertEquals("GIF89a picture", backend.images["u1/$name"])
            assertEquals("/web/users/u1/$name", backend.users["u1"]!![name])

            ImageUploadFunction(controller, true, " ", kind).apply(Unit).blockingGet()
            assertTrue("u1/$name" !in backend.images)
            assertNull(backend.users["u1"]!![name])
        }
    }
}
