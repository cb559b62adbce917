/*
 * Drives OnBoardingActivity from the stored instance domain to the login, and on through SSO to
 * the home. start() commits a domain before building the activity, and continueWith() then taps
 * the primary button. tap() clicks a view and polls the main looper until a condition holds,
 * returning false rather than throwing, so each caller wraps it in assertTrue. The SSO test also
 * drives ReceiveSsoCallbackActivity with a deep link and waits for a device registration and a
 * model sync.
 */
package com.quaranix.messenger.android

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.data.ModelSyncer
import app.di.CUSTOM_DOMAIN
import backend.BackendTest
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import push.PushClient

/** A new user's domain entry, then continue with the stored instance to the login; the legal and reset password links; SSO. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : BackendTest() {
    private lateinit var activity: OnBoardingActivity

    private fun start(domain: String) {
        // The domain must be stored before the activity is built, so that the activity starts with
        // it as the stored instance.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(CUSTOM_DOMAIN, domain).commit()
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
    }

    private fun continueWith(domain: String, until: (OnBoardingActivity) -> Boolean): Boolean {
        start(domain)
        return tap(R.id.primaryButton, until)
    }

    /**
     * Up to 100 rounds of idle, check, then a 50 ms sleep; it returns false on timeout so the
     * assertion message comes from the caller.
     */
    private fun tap(id: Int, until: (OnBoardingActivity) -> Boolean): Boolean {
        activity.findViewById<View>(id).performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(activity)) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun newUserEntersTheDomainThenTheNextContinueLoadsIt() {
        // No domain is stored here, so continuing first asks for one.
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        assertTrue(tap(R.id.primaryButton) { it.findViewById<View>(R.id.backendUrlInput) != null })
        activity.findViewById<EditText>(R.id.backendUrlInput).setText(backend.start())
        assertTrue(tap(R.id.submitButton) { it.findViewById<View>(R.id.loginButton) != null })
        // A fresh activity now finds the submitted domain stored, and the same tap goes straight
        // to the login.
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        assertTrue(tap(R.id.primaryButton) { it.findViewById<View>(R.id.loginButton) != null })
    }

    @Test
    fun unreachableInstanceIsToldAndTheLoginStaysClosed() {
        // An address the backend does not serve; the test expects an error toast and no login
        // button.
        assertTrue(continueWith("127.0.0.1:1") {
            ShadowToast.getTextOfLatestToast() == it.getString(R.string.auth_backend_unreachable_error) && it.findViewById<View>(R.id.loginButton) == null
        })
    }

    @Test
    fun blankInstanceAsksForTheDomain() {
        // A domain of spaces only counts as none, so continuing asks for one.
        assertTrue(continueWith("   ") { it.findViewById<View>(R.id.backendUrlInput) != null })
    }

    @Test
    fun privacyPolicyImprintAndTermsLinksOpenTheirPages() {
        start("127.0.0.1:1")
        // Each link opens its string resource's URL without contacting the instance, so the
        // unreachable address is enough.
        mapOf(R.id.secondaryButton to R.string.privacy_policy_url, R.id.imprintButton to R.string.imprint_url, R.id.termsOfUseButton to R.string.terms_of_use_url).forEach { (link, url) ->
            assertTrue(tap(link) { shadowOf(it).nextStartedActivity?.dataString == it.getString(url) })
        }
    }

    @Test
    fun resetPasswordLinkOpensTheInstanceResetPage() {
        val host = backend.start()
        assertTrue(continueWith(host) { it.findViewById<View>(R.id.loginButton) != null })
        // Peeks so the polling does not consume the intent; the reset page uses the host without
        // its port.
        assertTrue(tap(R.id.resetPasswordButton) { shadowOf(it).peekNextStartedActivity()?.dataString == "https://${host.substringBefore(':')}/f/reset" })
    }

    @Test
    fun j6ProviderLoginOpensItsPageAndTheCallbackSignsIn() {
        val host = backend.start()
        // The instance offers exactly one sign-in provider, listed as a single button.
        assertTrue(continueWith(host) { it.findViewById<RecyclerView>(R.id.authProviderList)?.childCount == 1 })
        val provider = activity.findViewById<RecyclerView>(R.id.authProviderList).getChildAt(0) as Button
        assertEquals("Company SSO", provider.text.toString())
        val app = RuntimeEnvironment.getApplication()
        provider.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The provider page is started through the application, not the activity, and its URL
        // keeps the port and sets clientType=ENGAGE.
        assertEquals("https://$host/web/auth/login/company-sso?clientType=ENGAGE", shadowOf(app).nextStartedActivity.dataString)

        // The deep link carries the token the backend issues for u1.
        val callback = Intent(Intent.ACTION_VIEW, Uri.parse("com.quaranix.cariweb.engage.android://sso?token=${backend.providerSignedIn("u1")}"))
        val sso = Robolectric.buildActivity(ReceiveSsoCallbackActivity::class.java, callback).setup().get()
        val syncer = GlobalContext.get().get<ModelSyncer>()
        // Polls for up to 10 seconds, because finishing the callback, registering the device and
        // syncing complete at different times.
        val end = System.currentTimeMillis() + 10_000
        while ((!sso.isFinishing || backend.devices.isEmpty() || syncer.lastSynced == 0L) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(sso.isFinishing)
        // After the callback the home activity is started.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val preferences = activity.viewModel.preferences
        assertEquals("u1", preferences.getUserId())
        // the login's success steps: the sync ran, and the device is registered for push with the push client's token
        assertTrue(syncer.lastSynced > 0L)
        // Only three keys are compared, so other fields of the registration do not matter.
        assertEquals(mapOf("deviceName" to "${Build.BRAND} ${Build.MODEL}", "userToken" to PushClient.token(app), "userId" to "u1"),
            backend.devices.single().filterKeys { it in setOf("deviceName", "userToken", "userId") })
    }
}
