/*
 * Works on the CommentsFragment's current view and looks up commentList and commentsEmptyState by
 * id each time they are used. When the fragment has no view, every step does nothing. The scroll
 * step uses up the fragment's shared scrollPending flag. The visibility step picks which of the
 * two views to show by whether comments is empty.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;
import app.views.ViewExtensions;

import com.quaranix.cariweb.engage.android.R;
import com.quaranix.messenger.android.feature.home.news.CommentsFragment;

/**
 * Applies a comments list to the fragment's views: an optional scrollToPosition(0) call on the list, then list
 * or empty-state visibility.
 */
public final class CommentsScrollRunnable implements Runnable {
    /**
     * When true, scrolls to the top even if the fragment has not set scrollPending.
     */
    public final boolean forceScroll;
    public final CommentsFragment fragment;
    public final PagedList comments;

    @Override
    public final void run() {
        if (fragment.scrollPending || forceScroll) {
            // An empty list neither scrolls nor clears scrollPending, so a pending scroll carries
            // over to the next non-empty list.
            if (!comments.isEmpty()) {
                View view = fragment.getView();
                // getView() returns null before the fragment's view is created or after it is
                // destroyed, and the null checks skip the step in that case.
                RecyclerView list = (RecyclerView) (view == null ? null : view.findViewById(R.id.commentList));
                if (list != null) {
                    list.scrollToPosition(0);
                }
                fragment.scrollPending = false;
            }
        }
        if (comments.isEmpty()) {
            View view = fragment.getView();
            RecyclerView list = (RecyclerView) (view == null ? null : view.findViewById(R.id.commentList));
            if (list != null) {
                ViewExtensions.hide(list, 0L, 0, 3);
            }
            View view2 = fragment.getView();
            LinearLayout emptyState = (LinearLayout) (view2 == null ? null : view2.findViewById(R.id.commentsEmptyState));
            if (emptyState != null) {
                ViewExtensions.show(emptyState, 0L, 1);
            }
        } else {
            View view = fragment.getView();
            RecyclerView list = (RecyclerView) (view == null ? null : view.findViewById(R.id.commentList));
            if (list != null) {
                ViewExtensions.show(list, 0L, 1);
            }
            View view2 = fragment.getView();
            LinearLayout emptyState = (LinearLayout) (view2 == null ? null : view2.findViewById(R.id.commentsEmptyState));
            if (emptyState != null) {
                ViewExtensions.hide(emptyState, 0L, 0, 3);
            }
        }
    }

    public CommentsScrollRunnable(CommentsFragment fragment, boolean forceScroll, PagedList comments) {
        this.fragment = fragment;
        this.forceScroll = forceScroll;
        this.comments = comments;
    }
}
