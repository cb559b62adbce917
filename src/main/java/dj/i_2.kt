package dj

import org.koin.core.qualifier.named

/** Koin's named() qualifier, and koin-android's mark of a view model definition. */
object i_2 {
    fun b(name: String) = named(name)

    /** View models are made on each get, as factories; Koin 3.1 needs no other mark. */
    fun e(definition: ck.a_2<*>) = definition
}
