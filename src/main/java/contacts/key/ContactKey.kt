package contacts.key

/**
 * StringKey and TypeKey both implement this and expose their string form as value.
 */
interface ContactKey {

    val value: String
}
