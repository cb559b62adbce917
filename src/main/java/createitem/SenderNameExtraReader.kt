/*
 * Koin definition that reads the "senderName" intent extra, or returns an empty string when it is
 * absent. The getOrNull lookup therefore gets the empty string, not null.
 */
package createitem

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderNameExtraReader: (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return scope.get<Activity>().intent.getStringExtra("senderName") ?: ""
    }
}
