package gk

/** Koin's definition parameters, under the name the channel definitions take them with. */
typealias a_2 = org.koin.core.parameter.ParametersHolder
