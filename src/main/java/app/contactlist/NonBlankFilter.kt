/*
 * Keeps search terms that contain at least one non-whitespace character.
 */
package app.contactlist

object NonBlankFilter : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
