package app.channel2.model

import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page

/** A loaded page with the user's subscription to it, as it is stored. */
class SubscribedPage(private val response: PageItemResponse, private val subscribed: Boolean, private val autoSubscribe: Boolean) {

    /** The page's subscriber count is the one the server gave. */
    fun toPage(): Page = with(response) {
        Page(id, slug, typeName, created, displayNameInitials, displayName, color, modified, publishDate, name, description,
            usedLanguage, defaultLanguage, published, categories, imageUrls, visibility, autoSubscribeType, userSubscriptionsCount,
            autoSubscribe = autoSubscribe, isSubscribed = subscribed, subscriberCount = userSubscriptionsCount)
    }
}
