package app.contactlist

import android.database.DatabaseUtils

/** One search term as a condition on the contact table: the term within the contact's name or e-mail. */
object ChannelScope : (String) -> CharSequence {
    override fun invoke(term: String): CharSequence {
        val pattern = DatabaseUtils.sqlEscapeString("%$term%")
        return "(contact.displayName LIKE $pattern OR contact.email LIKE $pattern)"
    }
}
