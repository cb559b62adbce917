/*
 * Builds a fresh ActivityTracker each time Koin invokes this definition, using neither scope nor
 * parameters.
 */
package app.di

import app.core.ActivityTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityTrackerProvider : (Scope, ParametersHolder) -> ActivityTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ActivityTracker()
}
