/*
 * Hands out the content resolver of the Android context registered with Koin, so that context must
 * be set at startup.
 */
package app.di

import android.content.ContentResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentResolverProvider : (Scope, ParametersHolder) -> ContentResolver {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.androidContext().contentResolver
}
