package createitem

import android.app.Activity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SenderNameExtraReader: (Scope, DefinitionParameters) -> String {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
        // Without a senderName extra this returns an empty string.
        return scope.get<Activity>().intent.getStringExtra("senderName") ?: ""
    }
}
