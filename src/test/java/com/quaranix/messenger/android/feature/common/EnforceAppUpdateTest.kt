/*
 * Builds the forced update screen and clicks its update button. It then checks that the next
 * started activity is an ACTION_VIEW intent for the market: details URI that carries the app's own
 * package name.
 */
package com.quaranix.messenger.android.feature.common

import android.content.Intent
import android.net.Uri
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The forced update screen's button opens the store's page for the app. */
@RunWith(RobolectricTestRunner::class)
class EnforceAppUpdateTest {
    @Test
    fun updateButtonOpensTheStorePage() {
        val activity = Robolectric.buildActivity(EnforceAppUpdateActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.buttonEnforceAppUpdate).performClick()
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity takes the next recorded intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), intent.data)
    }
}
