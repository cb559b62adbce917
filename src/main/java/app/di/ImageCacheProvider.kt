/*
 * Creates a new ImageCache each time this definition runs, with no dependencies from the Koin
 * scope.
 */
package app.di

import com.quaranix.messenger.android.util.ImageCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageCacheProvider : (Scope, ParametersHolder) -> ImageCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ImageCache()
}
