package app.channel2

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.rxjava3.core.Single
import app.attachments.dao.ContactDao
import model.Contact

/**
 * The user's contacts, the user's own among them.
 */
class ContactsInteractor(private val onboardApiInterface: OnboardApiInterface, private val contactDao: ContactDao) {

    /** The signed-in user's own contact, read from the server on each subscription. */
    val myContact: Single<ContactResponse> get() = onboardApiInterface.getCurrentUser()

    /** A page of the instance's users, from the server. */
    fun contactsPage(page: Int) = onboardApiInterface.getContactsPage(page)

    /** Stores the contacts. */
    fun insertAll(contacts: List<Contact>) = contactDao.insertAll(contacts)
}
