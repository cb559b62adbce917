// Koin 3.0 named ParametersHolder DefinitionParameters; callers of both names share Koin 3.1 here.
package org.koin.core.parameter

typealias DefinitionParameters = ParametersHolder
