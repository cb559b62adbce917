package ld

/** RxJava 3's Observable. */
typealias i_2<T> = io.reactivex.rxjava3.core.Observable<T>
