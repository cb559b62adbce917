package androidx.lifecycle

import androidx.arch.core.util.Function

/** Transformations.map: the source's values through the function. */
object p0_2 {
    fun <X, Y> b(source: LiveData<X>, function: Function<X, Y>): LiveData<Y> = Transformations.map(source, function)
}
