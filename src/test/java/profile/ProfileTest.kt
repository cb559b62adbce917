/*
 * This test signs in via SignedInTest, opens HomeActivity and drives the profile only through
 * clicks and dialog items. It uses `await` wherever the UI updates asynchronously. Server effects
 * are checked through the backend's `images` and `users` maps, keyed "u1/cover", "u1/avatar" and
 * "u1". Steps must run in order: the avatar is clicked only after it is visible, and the profile
 * is used only once its name shows.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import community.SignedInTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The home's avatar opens the profile; a picked cover is uploaded, a removed avatar leaves the initials. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : SignedInTest() {
    @Test
    fun avatarOpensTheProfileWhoseImagesChangeOnTheServer() {
        val app = signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        val avatar = home.findViewById<View>(R.id.home_fragment_toolbar_avatar)
        // The toolbar avatar is visible only once signed-in data is loaded. Clicking before that
        // would hit a hidden view.
        await { avatar.visibility == View.VISIBLE }
        avatar.performClick()
        await { home.findViewById<TextView>(R.id.profileName)?.text == "Alice" }

        // The picked file's text is what the backend must end up storing, so the upload is checked
        // by comparing contents.
        val picture = File(app.cacheDir, "beach.gif").apply { writeText("GIF89a beach") }
        home.findViewById<View>(R.id.profileCover).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        // No real picker runs. The test answers the activity result the first cover option
        // started, with the cache file's URI as data.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        await { backend.images["u1/cover"] == "GIF89a beach" }

        // The second avatar option (index 1) removes the avatar. The backend then holds no avatar
        // field and no avatar image.
        home.findViewById<View>(R.id.profileAvatar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        val initials = home.findViewById<View>(R.id.profileAvatar).findViewById<TextView>(R.id.avatar_view_initials_text)
        // Without an avatar the view shows initials, "A" for Alice.
        await { initials.visibility == View.VISIBLE && initials.text == "A" }
        assertEquals(null, backend.users["u1"]!!["avatar"])
        assertFalse("u1/avatar" in backend.images)
        // The error text staying gone shows neither image change reported a failure.
        assertEquals(View.GONE, home.findViewById<View>(R.id.errorText).visibility)
    }
}
