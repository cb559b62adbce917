// Koin 3.0's module DSL, registered on Koin 3.1. The channel and group contact modules are written
// in Koin 3.0's form (bean definitions with options, a scope DSL over the module's definition set,
// addDefinition, bind), which Koin 3.1 no longer has; module() collects what they declare and
// Registrations saves each definition in a Koin 3.1 module, as Koin's single, scoped and factory do.
package koin.dsl

import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * Koin 3.0's bean definition: scope, type, name, how to make it, kind, bound types and options.
 * Kind.Singleton is one instance for its scope: Koin 3.1's Scoped in a scope other than the root.
 */
class BeanDefinition<T>(
    @JvmField val scopeQualifier: Qualifier,
    @JvmField val primaryType: KClass<*>,
    @JvmField val qualifier: Qualifier?,
    @JvmField val definition: (Scope, ParametersHolder) -> T,
    @JvmField val kind: Kind,
    @JvmField var secondaryTypes: List<KClass<*>>,
    @JvmField val options: Options,
) {
    /** The form with Koin 3.0's properties (none here) and the default mask the group module passes. */
    constructor(
        scopeQualifier: Qualifier, primaryType: KClass<*>, qualifier: Qualifier?, definition: (Scope, ParametersHolder) -> T,
        kind: Kind, secondaryTypes: List<KClass<*>>, options: Options, properties: Any?, mask: Int,
    ) : this(scopeQualifier, primaryType, qualifier, definition, kind, secondaryTypes, options)
}

/** Koin 3.0's definition options: made when the module loads, and whether it may replace another. */
class Options(@JvmField val isCreatedAtStart: Boolean, @JvmField val override: Boolean) {
    /** The form with Koin 3.0's view model mark and the default mask the group module passes. */
    constructor(isCreatedAtStart: Boolean, override: Boolean, isViewModel: Boolean, mask: Int) : this(isCreatedAtStart, override)
}

/** Koin 3.0's scope DSL: a scope's name and the set its definitions go into. */
class ScopeDSL(@JvmField val scopeQualifier: Any, @JvmField val definitions: Any)

/** Koin 3.0's module declarations: the root scope's name, the definitions and the scopes' names. */
class ModuleDeclarations {
    // Koin 3.1's root scope name (ScopeRegistry.rootScopeQualifier)
    @JvmField val rootScope: Qualifier = named("_")
    @JvmField val definitions = HashSet<BeanDefinition<*>>()
    @JvmField val scopes = ArrayList<Qualifier>()

    /** The options of a root definition. */
    fun makeOptions(override: Boolean, createdAtStart: Boolean) = Options(createdAtStart, override)
}

/** Koin 3.0's module(createdAtStart, override) { }: what it declares, registered in a Koin 3.1 module. */
fun module(createdAtStart: Boolean, override: Boolean, moduleDeclaration: ModuleDeclarations.() -> Unit): Module {
    val declarations = ModuleDeclarations().apply(moduleDeclaration)
    return org.koin.dsl.module(createdAtStart, override) {}.also { Registrations.register(it, declarations, override) }
}

/** The form with the default mask, as the group module calls it. */
fun module(createdAtStart: Boolean, override: Boolean, moduleDeclaration: (ModuleDeclarations) -> Unit, mask: Int): Module =
    module(createdAtStart, override, moduleDeclaration)

/** Koin 3.0's addDefinition: adds a bean definition to a module's or a scope's set. */
@Suppress("UNCHECKED_CAST")
fun addDefinition(definitions: HashSet<*>, definition: BeanDefinition<*>) {
    (definitions as HashSet<BeanDefinition<*>>).add(definition)
}

/** Koin 3.0's bind: the definition is also found under the given type. */
fun bind(definition: BeanDefinition<*>, type: KClass<*>) {
    definition.secondaryTypes = definition.secondaryTypes + type
}

/** koin-android 3.0's mark of a view model definition. View models are made on each get, as factories; Koin 3.1 needs no other mark. */
fun setIsViewModel(definition: BeanDefinition<*>) = definition
