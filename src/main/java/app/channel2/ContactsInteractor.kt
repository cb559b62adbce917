package app.channel2

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import data.ContactRepository
import io.reactivex.rxjava3.core.Single

/**
 * The user's contacts, the user's own among them, and those stored on the device.
 */
class ContactsInteractor(private val onboardApiInterface: OnboardApiInterface, val contactRepository: ContactRepository) {

    /** The signed-in user's own contact, read from the server on each subscription. */
    val myContact: Single<ContactResponse> get() = onboardApiInterface.getCurrentUser()
}
