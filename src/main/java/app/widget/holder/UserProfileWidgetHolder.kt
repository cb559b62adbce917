/*
 * Shows a user profile card from WidgetData.UserProfile, or a not-found text when the data is
 * missing or of another type. The profile goes to the data binding, and bind then sets visibility
 * for the contact section and for each field with its label. It sets click handlers for the card,
 * e-mail and phone, and loads the avatar at the binding's avatar size. Link text reaches the
 * UrlNavigator through onText.
 */
package app.widget.holder

import app.channel.TextCallback
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import databinding.UserProfileBinding
import extensions.setOnClick
import extensions.setVisible
import images.ImageLoader
import intents.IntentHandler
import navigation.UrlNavigator
import recycler.WidgetViewHolder
import app.repository.LiveDataProvider
import widgets.Widget
import widgets.WidgetData

class UserProfileWidgetHolder(
        val binding: UserProfileBinding,
        val urlNavigator: UrlNavigator,
        val navigator: Navigator,
        val intentHandler: IntentHandler,
        val imageLoader: ImageLoader,
        val translationsRepository: LiveDataProvider
) : WidgetViewHolder(binding.root), TextCallback {
    override fun bind(widget: Widget, position: Int) {
        val settings = widget.settings as WidgetSettings.UserProfileWidgetSettings
        val widgetData = widget.data
        // Missing or mismatched data shows only the not-found text and returns before any click
        // handler or avatar is set.
        if (widgetData == null || widgetData !is WidgetData.UserProfile) {
            binding.setEmptyText(translationsRepository.getLiveString(R.string.widget_user_profile_not_found))
            binding.noContactText.setVisible(true)
            binding.contactContainer.setVisible(false)
            return
        }

        val profile: WidgetData.UserProfile = widgetData
        binding.setProfile(profile)

        // The settings flag alone decides whether the contact detail section shows.
        binding.contactDetail.setVisible(settings.showContact)

        // Each label follows the same visibility as its value, so a label never shows without its
        // field.
        binding.email.setVisible(profile.email)
        binding.emailLabel.setVisible(profile.email)

        binding.phone.setVisible(profile.phone)
        binding.phoneLabel.setVisible(profile.phone)

        binding.department.setVisible(profile.department)
        binding.departmentLabel.setVisible(profile.department)

        binding.externalWorkspaceMember.setVisible(profile.externalWorkspaceMember)

        // 0 = whole card, 1 = e-mail, 2 = phone
        binding.root.setOnClick(UserProfileClickHandler(profile, this, 0))
        binding.email.setOnClick(UserProfileClickHandler(profile, this, 1))
        binding.phone.setOnClick(UserProfileClickHandler(profile, this, 2))

        // The avatar request takes the name and user id along with the URL and the binding's
        // avatar dimensions.
        imageLoader.loadAvatar(profile.name, profile.userId, profile.avatarUrl, binding.avatarSize.width, binding.avatarSize.height)
    }

    override fun onText(url: String) = urlNavigator.navigate(url)
}
