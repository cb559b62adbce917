package app.channel2

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.rxjava3.functions.Function

/** The contacts sync's steps: mode 0 reads a page of users from the server, mode 1 makes them contacts. */
class ContactsLambda(private val contactsInteractor: ContactsInteractor, private val mode: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (mode) {
        0 -> contactsInteractor.contactsPage(value as Int).toObservable()
        else -> (value as List<ContactResponse>).map { it.toContact() }
    }
}

/** Stores each page of synced contacts. */
class InsertAllLambda(private val contactsInteractor: ContactsInteractor, private val mode: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) = contactsInteractor.insertAll(value as List<model.Contact>)
}

/** Pages are read while they hold entries. */
object IdentityMapper : io.reactivex.rxjava3.functions.Predicate<List<*>> {
    override fun test(page: List<*>) = page.isNotEmpty()
}

/** Channel pages are read while they hold entries. */
object ChannelPageMapper : io.reactivex.rxjava3.functions.Predicate<List<*>> by IdentityMapper
