/*
 * Supplies the Glide RequestManager for the Android context registered with Koin; Glide itself
 * decides which lifecycle that manager follows.
 */
package app.di

import com.bumptech.glide.Glide
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestManagerProvider : (Scope, ParametersHolder) -> com.bumptech.glide.RequestManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Glide.with(scope.androidContext())
}
