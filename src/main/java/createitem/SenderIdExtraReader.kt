package createitem

import android.app.Activity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SenderIdExtraReader: (Scope, DefinitionParameters) -> String {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
        // A missing extra yields an empty string, never null.
        return scope.get<Activity>().intent.getStringExtra("senderId") ?: ""
    }
}
