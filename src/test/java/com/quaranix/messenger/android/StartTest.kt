/*
 * Checks that Robolectric starts the app with its own Application class and that the onboarding
 * activity opens on its initial screen, with the primary button labelled from its string resource
 * and both buttons shown.
 */
package com.quaranix.messenger.android

import android.widget.Button
import org.robolectric.RuntimeEnvironment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The app starts as Android starts it and opens on the initial onboarding screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsInitialScreenWithBothButtons() {
        // The application Robolectric creates from the manifest is CoyoApplication.
        assertTrue(RuntimeEnvironment.getApplication() is CoyoApplication)
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        // Idling lets the initial fragment attach before its buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val primary = activity.findViewById<Button>(R.id.primaryButton)
        val secondary = activity.findViewById<Button>(R.id.secondaryButton)
        assertEquals(activity.getString(R.string.onboarding_initial_primary), primary.text.toString())
        assertTrue(primary.isShown && secondary.isShown)
    }
}
