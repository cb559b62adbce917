/*
 * Supplies Resources from the Android context registered with Koin.
 */
package app.di

import android.content.res.Resources
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() throws if Koin was started without an Android context.
 */
internal val resourcesProvider: (Scope, ParametersHolder) -> Resources = { scope, _ ->
    scope.androidContext().resources
}
