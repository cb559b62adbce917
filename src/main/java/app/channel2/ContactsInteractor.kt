package app.channel2

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import data.ContactRepository
import io.reactivex.rxjava3.core.Single
import model.Contact

/**
 * The user's contacts, the user's own among them, and those stored on the device.
 */
class ContactsInteractor(private val onboardApiInterface: OnboardApiInterface, val contactRepository: ContactRepository) {

    /** The signed-in user's own contact, read from the server on each subscription. */
    val myContact: Single<ContactResponse> get() = onboardApiInterface.getCurrentUser()

    /** A page of the instance's users, from the server. */
    fun contactsPage(page: Int) = onboardApiInterface.getContactsPage(page)

    /** Stores the contacts. */
    fun insertAll(contacts: List<Contact>) = contactRepository.contactDao.insertAll(contacts)
}
