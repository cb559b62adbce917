/*
 * Strips leading and trailing whitespace from a search term.
 */
package app.contactlist

object SearchTermTrimmer : (String) -> String {
    override fun invoke(value: String): String = value.trim()
}
