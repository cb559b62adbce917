package registry

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Holds the subscriptions of one owner, ended together. */
class SubscriptionRegistry {
    private val subscriptions = CompositeDisposable()

    fun register(handle: Disposable) = subscriptions.add(handle)
}
