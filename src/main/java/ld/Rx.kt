package ld

/** RxJava 2's Observable, under the name the search bar gives it. */
typealias Observable<T> = io.reactivex.Observable<T>
