package app.channel3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// The library members this package calls under other names, joined to the real ones.

/** Koin's Scope.get. */
fun <T> Scope.c(clazz: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T = get(clazz, qualifier, parameters)
