/*
 * Looks up enum constants from a given value map and back.
 */
package app.core

open class MappedEnumLookup<T : Enum<T>, V>(
    private val forwardMap: Map<V, T>,
) : EnumLookup<T, V> {

    private val reverseMap by lazy {
        forwardMap
            .entries
            .associate { it.value to it.key }
    }

    override fun fromValue(value: V): T =
        forwardMap[value]
            ?: throw IllegalArgumentException("unknown associated enum value $value")

    /**
     * A constant missing from the map throws NullPointerException; if two keys share a constant,
     * the later key is returned.
     */
    fun toValue(value: T): V =
        reverseMap[value]!!
}
