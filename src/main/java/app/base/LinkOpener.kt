package app.base

import app.core.fileLibraryId
import app.core.isBlogViewUrl
import app.core.isHostEqual
import app.core.parseBlogPage
import app.core.wikiId
import app.web.domain
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.home.news.FeedType
import java.net.URI

/**
 * Opens links tapped in a feed or a content app: a link to a page's or workspace's app on the
 * instance opens that app's screen, any other link the browser.
 */
class LinkOpener(private val navigator: Navigator) {
    fun openLink(url: String, senderId: String, feedType: FeedType) = navigate(url)

    fun navigate(url: String) {
        val target = if (url.startsWith("/")) "https://" + navigator.instance.getHost() + url else url
        // The instance's links as its parsers read them: without a port.
        val link = target.takeIf { it.isHostEqual(navigator.instance.getHost()) }
            ?.let { URI(it).run { URI(scheme, userInfo, host, -1, path, query, fragment).toString() } }
        if (link?.appLink() != null) navigator.openAppLink(link) else navigator.openUrl(target)
    }
}

/** The key and slug of the app that a link of the instance names (https://host/pages|workspaces/slug/apps/key/app...), else null. */
fun String.appLink(): Pair<String, String>? {
    val key = Regex("^https://[^/]+/(pages|workspaces)/[^/]+/apps/([^/]+)/[^/]+").find(this)?.groupValues?.get(2) ?: return null
    return key to when {
        key == "wiki" -> wikiId
        key == "file-library" -> fileLibraryId
        isBlogViewUrl(domain) -> parseBlogPage().appId.orEmpty()
        else -> substringAfter("/apps/$key/").substringBefore('/')
    }
}
