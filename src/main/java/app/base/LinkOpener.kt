package app.base

import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.feature.home.news.FeedType

/** Opens links tapped in a feed: a link of the own instance in the app, any other in the browser. */
class LinkOpener(private val navigator: Navigator) {
    fun openLink(url: String, senderId: String, feedType: FeedType) = navigate(url)

    fun navigate(url: String) {
        val target = if (url.startsWith("/")) "https://" + navigator.instance.getHost() + url else url
        navigator.openUrl(target)
    }
}
