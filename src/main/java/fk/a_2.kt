package fk

/** Koin's module, under the name the channel module declares it with. */
typealias a_2 = org.koin.core.module.Module
