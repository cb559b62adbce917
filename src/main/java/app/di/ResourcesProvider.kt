package app.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws unless androidContext() was supplied when Koin started.
 */
internal val resourcesProvider: (Scope, DefinitionParameters) -> Resources = { scope, _ ->
    scope.androidContext().resources
}
