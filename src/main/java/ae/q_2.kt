package ae

/** RxJava 3's Single.using operator. */
typealias q_2<T, U> = io.reactivex.rxjava3.internal.operators.single.SingleUsing<T, U>
