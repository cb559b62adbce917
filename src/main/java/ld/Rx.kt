package ld

/** RxJava 2's Observable and Scheduler, under the names the search bar and contact search give them. */
typealias Observable<T> = io.reactivex.Observable<T>
typealias n_2 = io.reactivex.Scheduler
