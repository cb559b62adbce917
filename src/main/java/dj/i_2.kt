package dj

/** koin-android's mark of a view model definition. */
object i_2 {
    /** View models are made on each get, as factories; Koin 3.1 needs no other mark. */
    fun e(definition: ck.a_2<*>) = definition
}
