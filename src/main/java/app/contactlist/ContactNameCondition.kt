package app.contactlist

import android.database.DatabaseUtils

/** One search term as a condition on the contact view: the term within the contact's name. */
object ContactNameCondition : (String) -> CharSequence {
    override fun invoke(term: String): CharSequence {
        return "contact.displayName LIKE ${DatabaseUtils.sqlEscapeString("%$term%")}"
    }
}
