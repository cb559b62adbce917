/*
 * Qualifier named by a plain string, whose toString returns that string unchanged.
 */
package contacts.key

data class StringKey(override val value: String): ContactKey {

    override fun toString(): String = value
}
