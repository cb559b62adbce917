package ld

/** RxJava 3's Single. */
typealias o_2<T> = io.reactivex.rxjava3.core.Single<T>
