/*
 * Routes a swipe-to-refresh gesture to one of nine screens. Each public constructor stores its
 * argument with a fixed kind number, and onRefresh switches on that number, casts the stored
 * object back to the matching type and asks that screen's view model to reload.
 */
package contentapp

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di2.ModuleScope
import app.timeline.TimelineFragment
import app.ui.callbacks.CallbacksFragment
import com.quaranix.messenger.android.feature.pagesubscription.PageSubscriptionActivity
import kotlinx.coroutines.launch
import listing.ListingFragment
import overview.OverviewFragment
import share.ShareFragment
import wiki.WikiFragment
import io.reactivex.rxjava3.core.Observable

// kind picks the screen whose content obj is and how it gets refreshed
class RefreshListener private constructor(private val kind:Int, val obj: Any)
    : SwipeRefreshLayout.OnRefreshListener {

    /**
     * The private constructor means kind is set only here. Each number must match the cast in its
     * onRefresh branch, and the else branch takes kind 8.
     */
    constructor(obj: ContentAppFragment) : this(kind = 0, obj = obj)
    constructor(obj: WikiFragment) : this(kind = 1, obj = obj)
    constructor(obj: ListingFragment) : this(kind = 2, obj = obj)
    constructor(obj: ShareFragment) : this(kind = 3, obj = obj)
    constructor(obj: ModuleScope) : this(kind = 4, obj = obj)
    constructor(obj: CallbacksFragment) : this(kind = 5, obj = obj)
    constructor(obj: OverviewFragment) : this(kind = 6, obj = obj)
    constructor(obj: TimelineFragment) : this(kind = 7, obj = obj)
    constructor(obj: PageSubscriptionActivity) : this(kind = 8, obj = obj)

    override fun onRefresh() {
        when (kind) {
            0 -> {
                val fragment = obj as ContentAppFragment
                val viewModel = fragment.viewModel
                // Launches the refresh as a coroutine on the view model, passing true, so
                // onRefresh returns at once.
                viewModel.launch { viewModel.refreshContentAppWidgets(true) }
            }
            // If articles holds no value yet, the safe calls skip invalidate and nothing reloads.
            1 -> {
                (obj as WikiFragment).viewModel.articles.value?.dataSource?.invalidate()
            }
            2 -> {
                (obj as ListingFragment).viewModel.refresh()
            }
            3 -> {
                val viewModel = (obj as ShareFragment).viewModel
                // Skips a new load while one is flagged as running. A null flag counts as not
                // running.
                if (viewModel.isRefreshing.value != true) {
                    val disposables = viewModel.disposables
                    // using sets the flag before loadShares is subscribed and clears it when the
                    // stream ends or is disposed. With eager true, the flag is cleared before the
                    // terminal event reaches subscribe. The work runs on the view model's
                    // scheduler, and errors go to errorHandler.
                    val disposable = Observable.using(
                        { viewModel.isRefreshing.postValue(true) },
                        { viewModel.loadShares() },
                        { viewModel.isRefreshing.postValue(false) },
                        true
                    ).subscribeOn(viewModel.scheduler)
                        .subscribe({ }, { viewModel.errorHandler.handle(it) }, { })
                    // Kept in the view model's disposables so the load can be disposed along with
                    // them.
                    disposables.add(disposable)
                }
            }
            4 -> (obj as ModuleScope).viewModel.load(true)
            5->(obj as CallbacksFragment).viewModel.reload()
            6->(obj as OverviewFragment).viewModel.reload()
            7 -> (obj as TimelineFragment).viewModel.load(true)
            else -> (obj as PageSubscriptionActivity).viewModel.refresh()
        }
    }
}
