/*
 * Builds a new ImageLoader on every invocation, ignoring the scope and the parameters.
 */
package app.di

import app.image.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageLoaderProvider : (Scope, ParametersHolder) -> ImageLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ImageLoader()
}
