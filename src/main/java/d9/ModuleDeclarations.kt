package d9

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** A module's declarations: the root scope's name (c), its definitions (f) and its scopes (e). */
class ModuleDeclarations {
    // Koin 3.1's root scope name (ScopeRegistry.rootScopeQualifier)
    @JvmField val c: Qualifier = named("_")
    @JvmField val f = HashSet<ck.a_2<*>>()
    @JvmField val e = ArrayList<Qualifier>()

    /** The options of a root definition. */
    fun a(override: Boolean, createdAtStart: Boolean) = ck.d_2(createdAtStart, override)
}
