/*
 * Pairs a value with a Duration, and the data class adds equality, copy and destructuring.
 */
package time

import kotlin.time.Duration

data class TimedValue<out T>(
    val value: T,
    val duration: Duration,
)
