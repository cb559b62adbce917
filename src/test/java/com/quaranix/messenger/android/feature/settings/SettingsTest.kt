/*
 * Opens SettingsActivity under Robolectric and checks two rows of the settings screen. The
 * feedback reminder is picked from an AlertDialog list, and the content language from a
 * RecyclerView in a dialog after signing in. Each test checks three effects of the pick: the
 * stored value, the row's description text, and that the dialog has closed.
 */
package com.quaranix.messenger.android.feature.settings

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.SharedPrefsStorage
import community.SignedInTest
import com.quaranix.cariweb.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The feedback reminder frequency picked in the settings dialog is stored and shown; so is the content language. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : SignedInTest() {
    @Test
    fun pickedFrequencyIsStoredAndShown() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<View>(R.id.settingsFeedbackReminder)
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is clicked with a null view and an id of 2. The assertions expect that
        // position to be stored as the int 2 and shown as the monthly label.
        dialog.listView.performItemClick(null, 2, 2L)

        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_feedback_reminder_frequency", -1))
        assertEquals(activity.getString(R.string.feedback_reminder_monthly), row.findViewById<TextView>(R.id.settingsItemDescription).text)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pickedContentLanguageIsStoredForTheContentApps() {
        // signIn writes the backend host and user id before the activity is built. The language
        // dialog is then awaited instead of being read at once, because it appears only after the
        // main looper has run.
        signIn()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val row = activity.findViewById<View>(R.id.settingsContentLanguage)
        row.performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.languageList)
        // The list is measured and laid out by hand at 480x800, so that its adapter's items are
        // bound as child views before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf("English", "Deutsch", "Français"), rows.map { it.text.toString() })
        rows[1].performClick()

        // The pick is read back through the SharedPrefsStorage from the Koin graph. Row index 1
        // stores the code "de", while the settings row shows the English name.
        assertEquals("de", GlobalContext.get().get<SharedPrefsStorage>().getLanguage())
        assertEquals("German", row.findViewById<TextView>(R.id.settingsItemDescription).text.toString())
        assertFalse(dialog.isShowing)
    }
}
