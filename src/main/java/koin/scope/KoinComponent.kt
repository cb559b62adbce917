package koin.scope

import org.koin.core.scope.Scope

/**
 * A Koin component that owns a scope of its own.
 */
interface KoinComponent : org.koin.core.component.KoinComponent {
    val scope: Scope
}
