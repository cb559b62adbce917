/*
 * A Koin qualifier whose value is a String; StringKey and TypeKey implement it.
 */
package contacts.key

interface ContactKey : org.koin.core.qualifier.Qualifier {

    override val value: String
}
