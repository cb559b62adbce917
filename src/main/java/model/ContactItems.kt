package model

/** A contact as its info row shows it. */
class ContactInfo(val contact: Contact)

/** The list row of a contact's info. */
class ContactInfoItem(val info: ContactInfo)

/** The list row of a contact in a contact search or pick list. */
class ContactMessage(val contact: Contact)
