/*
 * Drives the settings screen's reset button twice under Robolectric. The first confirmation dialog
 * is dismissed with its negative button and must leave the ActivityManager's user-data-cleared
 * flag unset. The second is accepted with its positive button and must set that flag.
 */
package com.quaranix.messenger.android.feature.settings

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings' reset button asks first; cancel keeps the app's data, reset clears it. */
@RunWith(RobolectricTestRunner::class)
class ResetAppTest {
    @Test
    fun resetAsksThenClearsTheAppsDataOnlyWhenConfirmed() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The shadow of the activity's ActivityManager records whether clearApplicationUserData
        // was called, and both assertions on the flag read this record.
        val activityManager = shadowOf(activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val button = activity.findViewById<View>(R.id.resetAppButton)

        button.performClick()
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs whatever the click posted, so the checks below see the state
        // after the click has been handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(asked.isShowing)
        assertFalse(activityManager.isApplicationUserDataCleared)

        // The same button is tapped again. The new dialog is fetched as the latest one, because
        // the first one was dismissed.
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activityManager.isApplicationUserDataCleared)
    }
}
