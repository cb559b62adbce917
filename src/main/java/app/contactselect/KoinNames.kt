package app.contactselect

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import scope.android.ScopeFragment

/** Koin's Scope.get(clazz, qualifier, parameters), under the name the group module calls it by. */
internal fun <T : Any> Scope.c(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T =
    get(clazz, qualifier, parameters)

/** The fragment's Koin scope, under the name the group member picker reads it by. */
internal fun ScopeFragment.P(): Scope = scope
