package registry

import io.reactivex.rxjava3.disposables.CompositeDisposable
import reactive.SubscriptionHandle

/** Holds the subscriptions of one owner, ended together. */
class SubscriptionRegistry {
    private val subscriptions = CompositeDisposable()

    fun register(handle: SubscriptionHandle) = subscriptions.add(handle)
}
