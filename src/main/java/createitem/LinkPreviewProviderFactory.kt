/*
 * Koin definition that supplies the scope's LinkPreviewProviderApi by wrapping
 * CreateTimelineItemActivity in a LinkPreviewProvider. Callers see only the interface.
 */
package createitem

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import linkpreview.LinkPreviewProvider
import linkpreview.LinkPreviewProviderApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinkPreviewProviderFactory: (Scope, ParametersHolder) -> LinkPreviewProviderApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinkPreviewProviderApi {
        return LinkPreviewProvider(scope.get<CreateTimelineItemActivity>())
    }
}
