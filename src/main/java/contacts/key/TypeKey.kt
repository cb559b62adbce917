/*
 * Qualifier keyed by a Kotlin class. Its value is the class's full name, and equality and hash use
 * only the class, so two keys built for the same class match.
 */
package contacts.key

import kotlin.reflect.KClass
import org.koin.ext.getFullName

data class TypeKey(val type: KClass<*>): ContactKey {

    private val key: String = type.getFullName()

    override val value: String get() = key

    override fun toString(): String = "q:'$key'"

    override fun equals(other: Any?): Boolean =
        this === other || (other is TypeKey && type == other.type)

    override fun hashCode(): Int = type.hashCode()
}
