package zd

/** RxJava 3's Observable.map operator. */
typealias y_2<T, U> = io.reactivex.rxjava3.internal.operators.observable.ObservableMap<T, U>
