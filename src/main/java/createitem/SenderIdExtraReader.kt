/*
 * Koin definition that reads the "senderId" string extra from the scope's Activity intent. It
 * returns an empty string when the extra is absent.
 */
package createitem

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderIdExtraReader: (Scope, ParametersHolder) -> String {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        return scope.get<Activity>().intent.getStringExtra("senderId") ?: ""
    }
}
