/*
 * Declares lookup of an enum constant T from a value V.
 */
package app.core

interface EnumLookup<T: Enum<T>, V> {
    fun fromValue(value: V): T
}
