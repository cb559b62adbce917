/*
 * Drives the onboarding screens inside a real OnBoardingActivity against the test backend started
 * by BackendTest. setUp stores the backend's address as the custom domain before building the
 * activity, so every request the screens make goes to it. Each test puts a fragment into the
 * container with show, fills fields with type, and presses a button with click, which pumps the
 * main looper until the view model's loading flag drops. Results are read from the view model's
 * events and preferences, from the error text view, and from the backend's own user table.
 */
package app.onboard

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingDestination
import com.quaranix.messenger.android.feature.onboard.OnBoardingEvent
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Domain entry, log in and change password, from the launcher against the server stand-in on loopback.
 * The domain, login and change-password steps are put into the activity's container as its router would.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingLoginTest : BackendTest() {
    private lateinit var activity: OnBoardingActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The address returned by backend.start() must be stored under CUSTOM_DOMAIN before
        // buildActivity runs, since the activity and its view model are created in setup() and
        // would otherwise have no domain to call; commit() writes synchronously so the value is
        // there at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CUSTOM_DOMAIN, backend.start()).commit()
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
    }

    private fun show(fragment: Fragment) {
        // commitNow puts the fragment in place synchronously; the following idle then runs
        // whatever its creation posted to the main looper, so its views are ready for
        // findViewById.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        idle()
    }

    /**
     * Runs every task queued on the paused main looper, which is how Robolectric lets posted UI
     * work and LiveData updates reach the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Clicks, then lets the main looper run until the chain that the click started has ended. */
    private fun click(id: Int) {
        activity.findViewById<Button>(id).performClick()
        // The loop polls every 20 ms for at most 20 seconds; as a do-while it idles at least once
        // even when the loading flag is already false or was never set, so a click that fails on
        // the spot still gets its posted work run.
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            idle()
        } while (activity.viewModel.loadingState.value == true && System.currentTimeMillis() < end)
        // what the chain posts after its loading flag also reaches the screen
        Thread.sleep(100)
        idle()
    }

    /**
     * A getter, not a stored view, because show replaces the fragment and the error view is looked
     * up again in whichever fragment is current.
     */
    private val errorText get() = activity.findViewById<TextView>(R.id.errorText)

    private fun logIn(user: String, password: String) {
        show(LoginFragment())
        // The login button must start disabled with both fields empty and become enabled once a
        // user name and password are typed; the two asserts pin that down around the typing.
        assertFalse(activity.findViewById<Button>(R.id.loginButton).isEnabled)
        type(R.id.usernameInput, user)
        type(R.id.passwordInput, password)
        assertTrue(activity.findViewById<Button>(R.id.loginButton).isEnabled)
        click(R.id.loginButton)
    }

    @Test
    fun j4LoginWithGoodCredentialsLeadsHome() {
        logIn("alice@example.invalid", "password1")
        assertEquals(OnBoardingDestination.HOME, activity.viewModel.homeEvents.value)
        // A good login stores the backend's id for this user, "u1", and the user name under the
        // "username" key of the view model's preference wrapper, with the error text left hidden.
        assertEquals("u1", activity.viewModel.preferences.getUserId())
        assertEquals("alice@example.invalid", activity.viewModel.prefs.prefs.getString("username", "").get())
        assertEquals(View.GONE, errorText.visibility)
    }

    @Test
    fun j4LoginOfAUserWhoHasToAgreeToTheTermsLeadsToThem() {
        // The flag is written into the default shared preferences before logging in, and the test
        // then expects the terms event, a started AcceptTermsActivity and no HOME destination.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("has_to_agree_terms", true).commit()
        logIn("alice@example.invalid", "password1")
        assertEquals(OnBoardingEvent.AGREE_TOU, activity.viewModel.onBoardingEvents.value)
        assertEquals(AcceptTermsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotEquals(OnBoardingDestination.HOME, activity.viewModel.homeEvents.value)
    }

    @Test
    fun j4LoginWithWrongPasswordShowsError() {
        logIn("alice@example.invalid", "wrong-password")
        assertEquals(View.VISIBLE, errorText.visibility)
        assertEquals(activity.getString(R.string.auth_login_invalid_credentials_error), errorText.text.toString())
        assertNotEquals(OnBoardingDestination.HOME, activity.viewModel.homeEvents.value)
        // A refused login must store no user id at all, besides showing the invalid-credentials
        // message.
        assertEquals("", activity.viewModel.preferences.getUserId())
    }

    @Test
    fun j2DomainEntryRefusesBlankAndStoresTheInstance() {
        show(auth.BackendFragment())
        // Input of only spaces must be refused with the invalid-URL message; the second entry has
        // spaces on both sides and is expected stored trimmed, as intranet.example.invalid.
        type(R.id.backendUrlInput, "  ")
        click(R.id.submitButton)
        assertEquals(View.VISIBLE, errorText.visibility)
        assertEquals(activity.getString(R.string.auth_backend_url_invalid_error), errorText.text.toString())
        type(R.id.backendUrlInput, " intranet.example.invalid ")
        click(R.id.submitButton)
        assertEquals(View.GONE, errorText.visibility)
        assertEquals("intranet.example.invalid", activity.viewModel.preferences.getCustomDomain())
    }

    private fun changePassword(current: String, new: String, confirm: String) {
        type(R.id.currentPasswordInput, current)
        type(R.id.newPasswordInput, new)
        type(R.id.confirmPasswordInput, confirm)
        assertTrue(activity.findViewById<Button>(R.id.submitButton).isEnabled)
        click(R.id.submitButton)
    }

    /**
     * Besides the visible message, each refusal is checked to have left user u1's password on the
     * backend at "password1", so a refused change never reached or changed the server.
     */
    private fun assertError(text: Int) {
        assertEquals(View.VISIBLE, errorText.visibility)
        assertEquals(activity.getString(text), errorText.text.toString())
        assertEquals("password1", backend.users["u1"]!!["password"])
    }

    @Test
    fun j7ChangePasswordRefusalsThenSuccess() {
        logIn("alice@example.invalid", "password1")
        // Resetting to NONE after the login means a HOME seen later can only come from a
        // successful password change.
        activity.viewModel.homeEvents.value = OnBoardingDestination.NONE
        show(ChangePasswordFragment())
        // With all three fields empty the submit button starts disabled; changePassword asserts it
        // enabled once they are filled.
        assertFalse(activity.findViewById<Button>(R.id.submitButton).isEnabled)

        // The refusals run in this order: "abc"/"abd" do not match, "short" (5 characters) is
        // below the minimum length, a new password equal to the current one gives the generic
        // error, and a wrong current password gives the incorrect-old-password error; none of them
        // may move the destination off NONE.
        changePassword("password1", "abc", "abd")
        assertError(R.string.auth_change_password_do_not_match_error)
        changePassword("password1", "short", "short")
        assertError(R.string.auth_change_password_min_length_requirement_error)
        changePassword("password1", "password1", "password1")
        assertError(R.string.auth_change_password_generic_error)
        changePassword("not-my-password", "new-password", "new-password")
        assertError(R.string.auth_change_password_incorrect_old_password_error)
        assertEquals(OnBoardingDestination.NONE, activity.viewModel.homeEvents.value)

        // Only the valid change updates the backend's stored password for u1, hides the error and
        // sets the destination to HOME.
        changePassword("password1", "new-password", "new-password")
        assertEquals(View.GONE, errorText.visibility)
        assertEquals("new-password", backend.users["u1"]!!["password"])
        assertEquals(OnBoardingDestination.HOME, activity.viewModel.homeEvents.value)
    }
}
