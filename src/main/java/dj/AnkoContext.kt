package dj

/** Anko's AnkoContext, under the name anko.view.builder gives it. */
typealias e_2<T> = org.jetbrains.anko.AnkoContext<T>
