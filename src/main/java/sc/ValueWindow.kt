package sc

/**
 * Moving window of the last five inserted Doubles.
 */
internal class ValueWindow(capacity: Int) {

    /**
     * Keeps the last five values between start and end. Both indices start at -1 until the first
     * append.
     */
    private var values = DoubleArray(16)
    private var start = -1
    private var end = -1

    fun append(value: Double) {
        // Once five values are held, the oldest is dropped before the new one is added.
        if (size() == 5) start++
        if (end == values.size - 1) {
            // When the array is full, the live values are copied to index 0 of a doubled array.
            val resized = DoubleArray(values.size * 2)
            val length = size()
            System.arraycopy(values, start, resized, 0, length)
            values = resized
            start = 0
            end = length - 1
        }
        end++
        if (end == 0) start = end
        values[end] = value

    }

    fun size() = end - start + 1

    companion object {

        /**
         * @return Calculated weighted average.
         * @param inclusionCount Number of recent entries in the window that should take part in the calculation.
         * @throws IllegalArgumentException if [inclusionCount] is less than 1.
         */
        fun weightedAverage(window: ValueWindow, inclusionCount: Int = window.size()): Double {
            if (inclusionCount < 1) throw IllegalArgumentException("inclusionCount cannot be less than 1.")
            if (inclusionCount > window.size()) throw IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.")
            var numerator = 0.0
            var denominator = 0.0
            for (i in 1..inclusionCount) denominator += i
            val endIndex = window.end - (inclusionCount - 1)
            var weight = inclusionCount
            for (i in window.end downTo endIndex) {
                val indexedValue = weight.toDouble() / denominator * window.values[i]
                numerator += indexedValue
                weight--
            }
            return numerator
        }
    }
}
