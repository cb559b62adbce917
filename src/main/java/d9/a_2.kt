package d9

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin's module(createdAtStart, override) { } in the form the channel module is written: its
 * definitions go into f, its scope names into e; then each is registered in the Koin module.
 */
object a_2 {
    fun e(createdAtStart: Boolean, override: Boolean, declaration: ModuleDeclarations.() -> Unit): Module {
        val declarations = ModuleDeclarations().apply(declaration)
        return module(createdAtStart, override) {}.also { Registrations.register(it, declarations, override) }
    }

    /** The form with the default mask, as the group module calls it. */
    fun e(createdAtStart: Boolean, override: Boolean, declaration: (ModuleDeclarations) -> Unit, mask: Int): Module =
        e(createdAtStart, override, declaration)
}
