package ck

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * A bean definition in the form the channel and group modules build it (scope, type, name, how to
 * make it, kind, bound types, options); d9.a_2.e registers each one in its Koin module.
 */
class a_2<T>(
    @JvmField val scopeQualifier: Qualifier,
    @JvmField val primaryType: KClass<*>,
    @JvmField val qualifier: Qualifier?,
    @JvmField val definition: (Scope, ParametersHolder) -> T,
    @JvmField val kind: c_2,
    @JvmField var secondaryTypes: List<KClass<*>>,
    @JvmField val options: d_2,
) {
    /** The form with Koin 3.0's properties (none here) and the default mask the group module passes. */
    constructor(
        scopeQualifier: Qualifier, primaryType: KClass<*>, qualifier: Qualifier?, definition: (Scope, ParametersHolder) -> T,
        kind: c_2, secondaryTypes: List<KClass<*>>, options: d_2, properties: Any?, mask: Int,
    ) : this(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options)
}
