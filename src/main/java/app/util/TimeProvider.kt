package app.util

/** The current time, in milliseconds. */
object TimeProvider {
    fun currentTime(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = currentTime()

    fun now(): Long = currentTime()
}
