/*
 * Declares one Koin module whose definitions all live in the CreateTimelineItemActivity scope.
 * Each activity instance therefore gets its own view model, intent-extra strings, layout managers,
 * adapter and helpers, and they are released when that scope closes. Several definitions share a
 * type, such as the three Strings and the two LinearLayoutManagers. Named qualifiers are the only
 * way to tell these apart, so callers must ask with the same name.
 */
package createitem

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import linkpreview.LinkPreviewProviderApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object CreateItemModules {
    val createItemModule = module {
        scope<CreateTimelineItemActivity> {
            viewModel(definition = CreateItemViewModelFactory)
            // These three readers all return String; the qualifiers keep their lookups separate.
            scoped(named("senderId"), definition = SenderIdExtraReader)
            scoped(named("senderName"), definition = SenderNameExtraReader)
            scoped(named("timelineType"), definition = TimelineTypeExtraReader)
            scoped(named("AttachmentsLayoutManager"), definition = AttachmentsLayoutManagerFactory) bind LinearLayoutManager::class
            scoped(definition = TimelineItemFactory)
            scoped(definition = ComposerDependencyFactory)
            scoped(named("LinkPreviewsLayoutManager"), definition = VerticalLayoutManagerFactory)
            // The type argument registers this definition under the interface, so lookups must ask
            // for LinkPreviewProviderApi.
            scoped<LinkPreviewProviderApi>(definition = LinkPreviewProviderFactory)
            scoped(definition = ItemDependenciesFactory)
        }
    }
}
