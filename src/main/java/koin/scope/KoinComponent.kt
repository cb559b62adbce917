package koin.scope

/**
 * A Koin component that owns a scope of its own.
 */
interface KoinComponent : org.koin.core.component.KoinComponent {
    val scope: Scope
}
