package bottombar

import app.channel3.ChannelViewModel

/** The channel screen's bottom bar: what it offers follows the channel's view model. */
class ChannelBottomBarPresenter(@JvmField val channelViewModel: ChannelViewModel) {
    /** Voice messages are offered where the instance allows recording them. */
    fun showsVoiceButton() = channelViewModel.isVoiceFeatureEnabled() && channelViewModel.isRecordingAllowed()
}
