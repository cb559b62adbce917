package app.time

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** Renders times as the chat shows them. */
class TimeRenderer {
    /** The calendar date, in the device's medium form. */
    fun renderDate(time: DateTime): String = DateTimeFormat.mediumDate().print(time)
}
