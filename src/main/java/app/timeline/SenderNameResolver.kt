/*
 * Koin definition that yields the timeline title, which is the scoped TimelineFragment's
 * senderName argument if that is present and not blank. Otherwise it falls back to the
 * timeline_title resource, so a name of only spaces gives the resource string.
 */
package app.timeline

import android.content.res.Resources
import com.quaranix.cariweb.engage.android.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderNameResolver : (Scope, ParametersHolder) -> String {

    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        scope.get<TimelineFragment>().let { fragment ->
            fragment.arguments?.getString("senderName")?.takeUnless { name ->
                name.isBlank()
            } ?: scope.get<Resources>().getString(R.string.timeline_title)
        }
}
