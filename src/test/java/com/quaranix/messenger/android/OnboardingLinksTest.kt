package com.quaranix.messenger.android

import android.content.Intent
import android.os.Looper
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3 and J5: the links of the onboarding screens open in the browser. */
@RunWith(RobolectricTestRunner::class)
class OnboardingLinksTest {

    private val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()

    private fun tap(id: Int): Intent? {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun privacyPolicyLinkOpensItsPage() {
        val intent = tap(R.id.secondaryButton)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.dataString)
    }

    @Test
    fun resetPasswordLinkOpensTheInstanceResetPage() {
        tap(R.id.primaryButton)
        val intent = tap(R.id.resetPasswordButton)!!
        assertEquals("https://example.invalid/f/reset", intent.dataString)
    }
}
