@file:JvmName("ContactMappers")

package contacts

import model.Contact
import model.ContactInfo

/** The contact as its info row shows it. */
fun Contact.toContactInfo(): ContactInfo = ContactInfo(this)
