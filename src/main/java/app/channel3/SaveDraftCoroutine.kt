package app.channel3

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores [draft] as the unsent text of the channel [channelId], in the settings of [viewModel]. */
class SaveDraftCoroutine(
    private val viewModel: ChannelViewModel,
    private val draft: String,
    private val channelId: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sharedPrefsStorage.prefs.getString("draft_$channelId", "").set(draft)
    }
}
