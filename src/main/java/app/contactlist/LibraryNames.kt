package app.contactlist

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

// The RxJava 2 members the contact search calls under other names, joined to the real ones.

/** Observable.debounce. */
fun <T : Any> Observable<T>.k(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)

/** Observable.observeOn. */
fun <T : Any> Observable<T>.s(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** CompositeDisposable.clear. */
fun CompositeDisposable.c() = clear()
