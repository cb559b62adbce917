package app.rx

import io.reactivex.rxjava3.functions.Function

/** A list's first value, or [default] for an empty list. */
class FirstOrDefaultFunction<T : Any>(private val default: T) : Function<List<T>, T> {
    override fun apply(list: List<T>): T = if (list.isEmpty()) default else list[0]
}
