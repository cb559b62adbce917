/*
 * These tests check ValueWindow's size cap and its weighted average, in which each newer value
 * gets one more weight step.
 */
package sc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The download speed window weighs the last five values, the newest most. */
class ValueWindowTest {

    @Test
    fun weightedAverageOfTheLastFiveValues() {
        val window = ValueWindow(5)
        for (v in 1..20) window.append(v.toDouble())
        // After 20 appends the window keeps only the last 5 values, 16 to 20.
        assertEquals(5, window.size())
        // 16..20 weighted 1..5 over 15
        assertEquals((16 + 34 + 54 + 76 + 100) / 15.0, ValueWindow.weightedAverage(window), 1e-9)
        // Counting only the newest 2 values, 19 and 20 get weights 1 and 2, so the divisor is 3.
        assertEquals((19 + 40) / 3.0, ValueWindow.weightedAverage(window, 2), 1e-9)
    }

    @Test
    fun inclusionCountOutsideTheWindowIsRefused() {
        val window = ValueWindow(5).apply { append(1.0) }
        assertThrows(IllegalArgumentException::class.java) { ValueWindow.weightedAverage(window, 0) }
        // The window holds one value, so an inclusion count of 2 is outside it, and 0 is refused
        // as well.
        assertThrows(IllegalArgumentException::class.java) { ValueWindow.weightedAverage(window, 2) }
    }
}
