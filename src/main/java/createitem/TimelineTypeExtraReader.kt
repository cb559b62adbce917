/*
 * Koin definition that reads the "timelineType" intent extra, or returns an empty string when it
 * is absent. The getOrNull lookup therefore receives the empty string, not null.
 */
package createitem

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelineTypeExtraReader: (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return scope.get<Activity>().intent.getStringExtra("timelineType") ?: ""
    }
}
