package linkpreview

import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import org.koin.android.ext.android.get

/** Asks the instance's server, through the app's API, for the previews of the composer's links. */
class LinkPreviewProvider(private val activity: CreateTimelineItemActivity) : LinkPreviewProviderApi {
    override suspend fun linkPreview(url: String): LinkPreviewResponse? =
        activity.get<CoyoApiInterface>().linkPreview(url).body()
}
