/*
 * Builds NotificationCanceller around the Android context registered with Koin, so resolving it
 * fails unless that context was supplied at startup.
 */
package app.di

import app.channel3.NotificationCanceller
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationCancellerProvider : (Scope, ParametersHolder) -> NotificationCanceller {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = NotificationCanceller(scope.androidContext())
}
