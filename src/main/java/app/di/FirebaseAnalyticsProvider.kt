/*
 * Returns FirebaseAnalytics.getInstance for the Koin Android context; that call hands back the
 * library's shared instance, not a new object per resolve.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsProvider : (Scope, ParametersHolder) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FirebaseAnalytics.getInstance(scope.androidContext())
}
