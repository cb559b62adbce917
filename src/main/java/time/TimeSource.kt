/*
 * Puts a mark-taking clock behind an interface, with one object that passes markNow and toString
 * to Kotlin's monotonic source.
 */
package time

import kotlin.time.TimeMark

public interface TimeSource {
    public fun markNow(): TimeMark

    public object MonotonicTimeSource : TimeSource {
        private val source = kotlin.time.TimeSource.Monotonic

        override fun markNow(): TimeMark = source.markNow()

        override fun toString(): String = kotlin.time.TimeSource.Monotonic.toString()
    }
}
