package app.channel3

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/** A page of results as one value, none for an empty page. */
object ToObservableFunction : Function<List<*>, Maybe<List<*>>> {
    override fun apply(page: List<*>): Maybe<List<*>> = if (page.isEmpty()) Maybe.empty() else Maybe.just(page)
}
