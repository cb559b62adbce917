package app.model

import model.Contact

/** A member of a group channel: the contact it stands for. */
class Member(@JvmField val contact: Contact)
