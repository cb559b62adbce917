package dj

/** Anko's AnkoContext, under the name anko.view.builder gives it. */
typealias e_2<T> = org.jetbrains.anko.AnkoContext<T>

/** Anko's _LinearLayout, the parent a channel details item is built in. */
typealias m_2 = org.jetbrains.anko._LinearLayout
