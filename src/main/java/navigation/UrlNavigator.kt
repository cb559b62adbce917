package navigation

import com.quaranix.messenger.android.feature.Navigator
import util.UrlUtils

/** Opens a link of a widget: a relative one on the instance. */
class UrlNavigator(private val navigator: Navigator) {
    fun navigate(url: String) = navigator.openUrl(UrlUtils.resolve(url, navigator.instance.getInstanceUrl().let { if (it.contains("://")) it else "https://$it" } + "/"))
}
