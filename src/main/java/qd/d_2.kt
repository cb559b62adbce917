package qd

/** RxJava 3's Consumer. */
typealias d_2<T> = io.reactivex.rxjava3.functions.Consumer<T & Any>
