package app.channel2

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.rxjava3.core.Single

/**
 * The user's contacts, the user's own among them.
 */
class ContactsInteractor(private val onboardApiInterface: OnboardApiInterface) {

    /** The signed-in user's own contact, read from the server on each subscription. */
    val myContact: Single<ContactResponse> get() = onboardApiInterface.getCurrentUser()
}
