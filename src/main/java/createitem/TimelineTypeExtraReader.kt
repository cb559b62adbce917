package createitem

import android.app.Activity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TimelineTypeExtraReader: (Scope, DefinitionParameters) -> String {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String {
        // An absent timelineType extra becomes an empty string, not null.
        return scope.get<Activity>().intent.getStringExtra("timelineType") ?: ""
    }
}
