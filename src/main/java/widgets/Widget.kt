package widgets

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType

/** A widget as a page shows it: its settings and the data loaded for it, if any. */
class Widget(val id: String?, val type: WidgetType, val settings: WidgetSettings?, val data: WidgetData?)

/** What a widget shows beyond its settings. */
sealed class WidgetData {
    class RecommendedArticles(val articles: List<entity.BlogArticleEntity>) : WidgetData()
    class SingleFile(val fileName: String, val date: java.util.Date?, val origin: String?, val url: String?, val originUrl: String?) : WidgetData()
    class UserProfile(val email: String?, val phone: String?, val department: String?, val externalWorkspaceMember: Boolean,
        val name: String, val userId: String, val avatarUrl: String?) : WidgetData()
    class Video(val url: String?) : WidgetData()
}
