package com.quaranix.messenger.android.feature.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.channel3.ChannelViewModel
import app.channel3.DraftView
import app.feature.callbacks.ResultCallback
import io.reactivex.rxjava3.disposables.Disposable
import model.MessageChange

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

    /** The channel's kept draft, which the composer starts from (ObserverCallback kind 7). */
    fun draft(): LiveData<MessageChange> = MutableLiveData(MessageChange(channelViewModel.sharedPrefsStorage.prefs.getString("draft_$channelId", "").get()))
}
