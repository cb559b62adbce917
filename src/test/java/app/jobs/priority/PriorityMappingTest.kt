/*
 * Checks PriorityMapping in both directions for three datatransport priorities: DEFAULT is 0,
 * VERY_LOW is 1 and HIGHEST is 2. fromValue must reject any other value with an
 * IllegalArgumentException that names it.
 */
package app.jobs.priority

import com.google.android.datatransport.Priority
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PriorityMapping: each priority maps to its value and back; an unknown value is refused. */
@RunWith(RobolectricTestRunner::class)
class PriorityMappingTest {
    @Test
    fun eachPriorityMapsToItsValueAndBack() {
        for ((priority, value) in listOf(Priority.DEFAULT to 0, Priority.VERY_LOW to 1, Priority.HIGHEST to 2)) {
            assertEquals(value, PriorityMapping.toValue(priority))
            assertEquals(priority, PriorityMapping.fromValue(value))
        }
        // 3 lies outside the three mapped values.
        val e = assertThrows(IllegalArgumentException::class.java) { PriorityMapping.fromValue(3) }
        assertEquals("Unknown Priority for value 3", e.message)
    }
}
