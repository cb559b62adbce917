/*
 * One Observer class serves several LiveData sources of a NewsFragment, and type chooses how each
 * value is handled. Type 0 submits a page list. Type 1 drives the swipe-refresh spinner. Types 2
 * to 4 open a user profile, an in-app link or a web path. Type 5 acts on a refresh request, type 6
 * toggles the toolbar subtitle, and any other type shows the value as a message. Each case casts
 * obj to the type its source emits, so each observer must be built with the type that matches the
 * LiveData it observes.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.Links;
import androidx.paging.PagedList;
import app.recycler.RecyclerUtils;
import app.util.FragmentMessages;
import app.util.ViewStates;
import app.views.ViewExtensions;

import com.quaranix.cariweb.engage.android.R;

public final class NewsObserver implements Observer {
    public final int type;
    public final NewsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                PagedList resource = (PagedList) obj;
                if (resource == null) {
                    break;
                }
                // The state comes from the view model's current news pages, not from resource.
                // Ordinal 0 hides only the empty state, 1 shows the empty state in place of the
                // list, and 2 shows the list; other ordinals change no visibility.
                int ordinal = ViewStates.stateOf(fragment.getViewModel().getNewsPages().getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            fragment.getView().findViewById(R.id.newsEmptyState).setVisibility(View.GONE);
                            fragment.getView().findViewById(R.id.news_fragment_recycler).setVisibility(View.VISIBLE);
                        }
                    } else {
                        fragment.getView().findViewById(R.id.newsEmptyState).setVisibility(View.VISIBLE);
                        fragment.getView().findViewById(R.id.news_fragment_recycler).setVisibility(View.GONE);
                    }
                } else {
                    fragment.getView().findViewById(R.id.newsEmptyState).setVisibility(View.GONE);
                }
                // Decided before the new list is submitted
                boolean scrollAfterSubmit;
                // Scroll only when the list has not been scrolled and the adapter's item count is above
                // zero.
                if (RecyclerUtils.hasScrolled(fragment.getView().findViewById(R.id.news_fragment_recycler))
                        || fragment.getPostAdapter().getItemCount() <= 0) {
                    scrollAfterSubmit = false;
                } else {
                    scrollAfterSubmit = true;
                }
                fragment.getPostAdapter().submitList(resource);
                if (scrollAfterSubmit) {
                    ViewExtensions.scrollWith(fragment.getView().findViewById(R.id.news_fragment_recycler),
                            NewsScrollAction.INSTANCE);
                }
                // Clears isRefreshing after every non-null list is submitted.
                fragment.getViewModel().isRefreshing().setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                SwipeRefreshLayout layout = fragment.getView().findViewById(R.id.newsSwipeRefreshLayout);
                // visible is unboxed here, so the source must not emit null.
                layout.setRefreshing(visible.booleanValue());
                break;
            }
            case 2: {
                String id = (String) obj;
                try {
                    // Blank ids open nothing. Each failure replaces the type 7 observers on
                    // errorMessage, and its messages are shown through the default branch.
                    if (!kotlin.text.StringsKt.isBlank(id)) {
                        fragment.getNavigator().openUserProfile(id);
                    }
                } catch (Exception ex) {
                    fragment.getViewModel().errorMessage.removeObservers(fragment.getViewLifecycleOwner());
                    fragment.getViewModel().errorMessage.observe(fragment.getViewLifecycleOwner(), new NewsObserver(fragment, 7));
                }
                break;
            }
            case 3: {
                String link = (String) obj;
                if (link != null) {
                    fragment.getNavigator().navigateTo(link);
                }
                break;
            }
            case 4: {
                String path = (String) obj;
                Links.openUrl(fragment.getActivityContext(),
                        "https://" + fragment.storage.getValue().getHost() + path, null, null, 6);
                break;
            }
            case 5: {
                Boolean requested = (Boolean) obj;
                // After refreshing, the request flag is reset to false. A false value does
                // nothing, so another true is needed to refresh again.
                if (requested) {
                    fragment.getViewModel().refreshNewsFeed();
                    fragment.homeViewModel.getValue().refreshRequested.setValue(Boolean.FALSE);
                }
                break;
            }
            case 6: {
                Boolean isPublic = (Boolean) obj;
                View view = fragment.getView();
                // The subtitle is touched only when the view exists and contains the detail
                // toolbar: a public value hides it, and any other value shows it.
                if (view != null && view.findViewById(R.id.detail_screen_toolbar) != null) {
                    TextView subtitle = fragment.getView().findViewById(R.id.detailScreenToolbarSubtitle);
                    subtitle.setVisibility(isPublic ? View.GONE : View.VISIBLE);
                }
                break;
            }
            default: {
                String text = (String) obj;
                // Types 7 and above, and negative types, treat obj as message text.
                FragmentMessages.showMessage(fragment, text);
                break;
            }
        }
    }

    public NewsObserver(NewsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
