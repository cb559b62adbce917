package app.util

/** Lets an action through at most once per [intervalMs]; reset() lets the next one through. */
class Throttler(private val intervalMs: Long) {
    constructor(intervalMs: Int) : this(intervalMs.toLong())

    private var last = 0L

    fun allow(): Boolean {
        val now = System.currentTimeMillis()
        if (last != 0L && now - last < intervalMs) return false
        last = now
        return true
    }

    fun reset() {
        last = 0L
    }
}
