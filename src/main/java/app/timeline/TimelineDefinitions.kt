/*
 * Koin definition functions for a timeline fragment's scope. They read the timeline type and
 * sender id from the TimelineFragment's arguments. They also build the layout manager, the options
 * sheet, the new-posts counter and the TimelineViewModel. TimelineViewModelDefinition pulls those
 * values back by name, so it needs definitions under each qualifier it asks for.
 */
package app.timeline

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.UiListItem
import com.quaranix.messenger.android.feature.home.news.FeedType
import items.TimelineEntry
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.TimelineLikeRepository

/** The count of new posts, one app-wide. */
object NewPostsCounterDefinition : (Scope, ParametersHolder) -> MutableLiveData<Int> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MutableLiveData(0)
}

/** The timeline's type (personal, sender) from the fragment's arguments; sender when none. */
object TimelineTypeResolver : (Scope, ParametersHolder) -> String {
    /**
     * For example, arguments without "timelineType", or no arguments at all, give "sender".
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        scope.get<TimelineFragment>().arguments?.getString("timelineType") ?: "sender"
}

/** The id of the sender whose timeline the fragment shows. */
object SenderIdResolver : (Scope, ParametersHolder) -> String {
    /**
     * A missing id gives an empty string, not null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): String =
        scope.get<TimelineFragment>().arguments?.getString("senderId").orEmpty()
}

object ScrollManagerFactory : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LinearLayoutManager(scope.get<TimelineFragment>().requireContext())
}

/** The sheet of a row's options. */
object TimelineActionsFactory : (Scope, ParametersHolder) -> TimelineBottomSheet {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TimelineBottomSheet()
}

/** The feed's view model over the fragment's sender and the local store's rows with their likes. */
object TimelineViewModelDefinition : (Scope, ParametersHolder) -> TimelineViewModel {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimelineViewModel {
        val store = scope.get<TimelineLikeRepository>()
        val rows = (scope.get<DataSource.Factory<*, *>>() as DataSource.Factory<Int, TimelineEntry>)
            .map { UiListItem(it.item, store.cache.likes[it.item.id]) }
        val timelineType = scope.get<String>(named("timelineType"))
        return TimelineViewModel(scope.get(), scope.get(), scope.get(), rows, scope.get(), scope.get(), scope.get(), scope.get(),
            Dispatchers.Main, scope.get(), scope.get(named("senderId")), null, scope.get(), timelineType, scope.get(),
            if (timelineType == "personal") FeedType.PERSONAL_TIMELINE else FeedType.USER_TIMELINE,
            scope.get(named("newTimelinePostsCounter")), scope.get()).also { it.senderName = scope.get(named("senderName")) }
    }
}
