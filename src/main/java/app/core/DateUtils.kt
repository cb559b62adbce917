package app.core

import android.content.res.Resources
import org.joda.time.DateTime
import kotlin.math.roundToInt

object DateUtils {

    /**
     * The plural string for [quantity], or the [zeroResId] string when there are none and one is given.
     */
    fun getQuantityString(resources: Resources, resId: Int, zeroResId: Int?, quantity: Int, vararg formatArgs: Any): String =
        if (quantity == 0 && zeroResId != null) resources.getString(zeroResId, *formatArgs)
        else resources.getQuantityString(resId, quantity, *formatArgs)

    /** The day of [date] (milliseconds) in the resources' locale. */
    fun formatDate(date: Long, resources: Resources): String =
        java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, resources.configuration.locales[0]).format(java.util.Date(date))

    /** [dp] in pixels at the screen's density. */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Whether both times fall on one calendar day, in the first one's zone. */
    fun isSameDay(first: DateTime, second: DateTime): Boolean =
        first.toLocalDate() == second.withZone(first.zone).toLocalDate()
    /** [filters] with "[name]=[values]" added (values joined by commas), or [filters] when there are no values. */
    fun joinFilter(filters: String, name: String, values: List<String>?): String =
        if (values.isNullOrEmpty()) filters else listOf(filters, "$name=${values.joinToString(",")}").filter { it.isNotEmpty() }.joinToString("&")
}
