package hk

/** Koin's qualifier, under the name the channel module casts scope names to. */
typealias a_2 = org.koin.core.qualifier.Qualifier
