package ld

/** RxJava 3's Scheduler. */
typealias n_2 = io.reactivex.rxjava3.core.Scheduler
