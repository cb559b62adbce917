package data

import app.attachments.dao.ContactDao

/** The contacts stored on the device: the app database's contact table, which the contact sync fills. */
class ContactRepository(val contactDao: ContactDao)
