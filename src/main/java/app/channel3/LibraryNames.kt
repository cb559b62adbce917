package app.channel3

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

// The library members this package calls under other names, joined to the real ones.

/** Koin's Scope.get. */
fun <T> Scope.c(clazz: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T = get(clazz, qualifier, parameters)

/** CompositeDisposable.clear. */
fun CompositeDisposable.c() = clear()

/** Observable.distinctUntilChanged. */
fun <T : Any> Observable<T>.l(): Observable<T> = distinctUntilChanged()

/** Observable.throttleLatest: at most one value a window, the latest. */
fun <T : Any> Observable<T>.k(window: Long, unit: TimeUnit): Observable<T> = throttleLatest(window, unit, true)

/** Observable.flatMap. */
fun <T : Any, R : Any> Observable<T>.n(mapper: Function<in T, out ObservableSource<out R>>, delayErrors: Boolean, maxConcurrency: Int): Observable<R> =
    flatMap(mapper, delayErrors, maxConcurrency)

/** Observable.doOnEach: each of the four steps runs beside the stream. */
fun <T : Any> Observable<T>.m(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action, onAfterTerminate: Action): Observable<T> =
    doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate)

/** Observable.observeOn. */
fun <T : Any> Observable<T>.s(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** Observable.toFlowable, with the strategy by its number (1 missing, 2 error, 3 buffer, 4 drop, 5 latest). */
fun <T : Any> Observable<T>.A(strategy: Int): Flowable<T> = toFlowable(BackpressureStrategy.values()[strategy - 1])
