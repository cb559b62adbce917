package hk

/** Koin's type qualifier: the name of an activity's scope. */
typealias c_2 = org.koin.core.qualifier.TypeQualifier
