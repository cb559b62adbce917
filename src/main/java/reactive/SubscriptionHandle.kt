package reactive

/** A running subscription (RxJava 3's Disposable). */
typealias SubscriptionHandle = io.reactivex.rxjava3.disposables.Disposable
