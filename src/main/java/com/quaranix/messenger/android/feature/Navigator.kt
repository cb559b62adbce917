package com.quaranix.messenger.android.feature

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.chat.message.SharedPrefsStorage
import app.repository.LiveDataProvider
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelActivity
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import entity.Channel

/**
 * Opens the places outside the current screen: web pages, the SSO login and the home.
 */
class Navigator(@JvmField val activity: Activity, @JvmField val instance: SharedPrefsStorage) : widgets.WidgetNavigator {

    override val context get() = activity

    fun openUrl(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The provider's login page; its answer comes back to ReceiveSsoCallbackActivity. */
    fun openSsoLogin(url: String) = openUrl(url)

    fun openLoginUrl(url: String?) {
        if (url != null) openUrl(url)
    }

    fun openHome() {
        activity.startActivity(Intent(activity, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** The channel's screen, by its type; [created]: just made (true from the first commit's callers). */
    fun openChannel(channel: Channel, created: Boolean) {
        val screen = if (channel.type == ChannelType.GROUP) GroupChannelActivity::class.java else SingleChannelActivity::class.java
        activity.startActivity(Intent(activity, screen).putExtra(ChannelActivity.EXTRA_CHANNEL_ID, channel.id))
    }

    /** A user's profile on the instance. */
    fun openUserProfile(userId: String) = openUrl("https://${instance.getHost()}/profile/$userId")

    /** A post's author's profile. */
    fun openAuthorProfile(author: app.model.User) = openUserProfile(author.id)

    /** A link of the app's content. */
    fun navigateTo(link: String) = openUrl(link)

    fun openPrivacyPolicy() = openUrl(activity.getString(R.string.privacy_policy_url))

    fun openImprint() = openUrl(activity.getString(R.string.imprint_url))

    fun openTermsOfUse() = openUrl(activity.getString(R.string.terms_of_use_url))

    /** The profile of the sender (a user, page or workspace) on the instance's web. */
    fun navigateToProfileWithSenderId(context: Context, senderId: String?) {
        if (senderId != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://${instance.getHost()}/profile/$senderId")))
    }

    /** The article on the instance's web; [translations] are the strings the caller shows. */
    fun navigateToArticle(context: Context, articleId: String, translations: LiveDataProvider) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://${instance.getHost()}/articles/$articleId")))
    }
}
