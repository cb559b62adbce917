package com.quaranix.messenger.android.feature.channel

import app.channel3.ChannelViewModel
import app.channel3.DraftView
import app.feature.callbacks.ResultCallback
import io.reactivex.rxjava3.disposables.Disposable

/** The channel's unsent text, kept by the view model while the screen is away. */
class DraftManager(@JvmField val draftView: DraftView, @JvmField val channelId: String, @JvmField val channelViewModel: ChannelViewModel) {

    /** The channel screen, with its composer. */
    @JvmField
    val channelFragment = draftView

    /** The composer's text, each time it changes. */
    val messageChangedTrigger get() = channelFragment.composer().input().changes

    @JvmField
    var messageChangedDisposable: Disposable? = null

    /** Keeps the text as the channel's draft. */
    fun saveDraft(draft: String) = ResultCallback(this).accept(draft)

    /** Shows the channel's kept draft. */
    fun showDraft() = draftView.showDraft(channelViewModel.sharedPrefsStorage.prefs.getString("draft_$channelId", "").get())
}
