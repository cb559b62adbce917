package app.contacts

import app.channel3.ToObservableFunction
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/** A page of channels as one value, none for an empty page. */
object ContactFilter : Function<List<*>, Maybe<List<*>>> by ToObservableFunction
