package com.quaranix.messenger.android.feature.settings

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J37: the feedback reminder frequency picked in the settings dialog is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class SettingsJ37Test {
    @Test
    fun pickedFrequencyIsStoredAndShown() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<View>(R.id.settingsFeedbackReminder)
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 2, 2L)

        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_feedback_reminder_frequency", -1))
        assertEquals(activity.getString(R.string.feedback_reminder_monthly), row.findViewById<TextView>(R.id.settingsItemDescription).text)
        assertFalse(dialog.isShowing)
    }
}
