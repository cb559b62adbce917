package jk

/** Koin's scope, under the name the channel definitions take it with. */
typealias b_2 = org.koin.core.scope.Scope
