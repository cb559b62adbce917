package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

object ActivityScopes {

    /** Dates as the server writes them. */
    @JvmField
    val DATE_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime()

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
