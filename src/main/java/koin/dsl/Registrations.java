/*
 * Turns each declared Koin 3.0 definition into a Koin 3.1 definition and instance factory, then
 * saves it in the module under its type, name and scope key. The kind depends on where the
 * definition lives: factories stay factories, others become singletons in the root scope and
 * scoped instances elsewhere. Each bound type gets its own key pointing to the same factory.
 */
package koin.dsl;

import kotlin.reflect.KClass;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/** Registers the definitions declared in Koin 3.0's form in a Koin 3.1 module, as Koin's own single/scoped/factory do. */
final class Registrations {
    private Registrations() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void register(Module module, ModuleDeclarations declarations, boolean override) {
        for (BeanDefinition<?> declared : declarations.definitions) {
            boolean root = declared.scopeQualifier.equals(declarations.rootScope);
            // For example, a Singleton declared under a named scope becomes Scoped, with one
            // instance per opened scope; the same definition declared under "_" stays Singleton.
            Kind kind = declared.kind == Kind.Factory ? Kind.Factory : root ? Kind.Singleton : Kind.Scoped;
            org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition(
                    declared.scopeQualifier, declared.primaryType, declared.qualifier, declared.definition, kind,
                    declared.secondaryTypes);
            InstanceFactory factory = kind == Kind.Factory ? new FactoryInstanceFactory(definition)
                    : kind == Kind.Singleton ? new SingleInstanceFactory(definition) : new ScopedInstanceFactory(definition);
            module.saveMapping(BeanDefinitionKt.indexKey(declared.primaryType, declared.qualifier, declared.scopeQualifier), factory, override);
            for (KClass<?> type : declared.secondaryTypes) {
                // As Koin's bind: a bound type may be the definition's own.
                module.saveMapping(BeanDefinitionKt.indexKey(type, declared.qualifier, declared.scopeQualifier), factory, true);
            }
            // Only root singletons can be created at start, and isCreatedAtStart is ignored on any
            // other kind. The Singleton check here is what makes the cast below hold.
            if (kind == Kind.Singleton && declared.options.isCreatedAtStart) {
                module.getEagerInstances().add((SingleInstanceFactory) factory);
            }
        }
        module.getScopes().addAll(declarations.scopes);
    }
}
