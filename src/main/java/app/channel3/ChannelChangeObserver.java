/*
 * Reacts to updates of a ChannelController's paged message list in one of two ways, chosen by
 * kind. Kind 0 schedules a delayed scroll to the latest message when the list is non-empty and the
 * controller is in SCROLL_TO_LAST_MESSAGE mode. Any other kind loads the unread count for the
 * current user once, then passes the resulting message id through ChainedFunction kind 2 to get
 * its index. The first result is delivered on the controller's scheduler to a ResultCallback, and
 * errors go to the controller's error handler.
 */
package app.channel3;

import app.feature.callbacks.ResultCallback;
import androidx.paging.PagedList;
import app.error.ErrorHandler;
import app.messages.MessageDaoWrapper;
import app.unread.UnreadCountLoader;
import app.view.ViewUtils;

import com.quaranix.messenger.android.feature.channel.ScrollMode;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.Objects;

public final class ChannelChangeObserver implements androidx.lifecycle.Observer<Object> {
    /**
     * 0 selects the scroll behaviour, and any other value selects the unread-count path.
     */
    public final int kind;
    public final ChannelController owner;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ChannelController channelController = this.owner;
                PagedList rowTypes = (PagedList) obj;
                Intrinsics.checkNotNullParameter(channelController, "this$0");
                // A null or empty list, or any other scroll mode, does nothing.
                if (rowTypes != null && rowTypes.size() > 0
                        && channelController.mode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
                    // The delay is a quarter of the RecyclerView's animation duration, using
                    // integer division, so 250 gives 62. requireBinding needs the binding to be
                    // present when the list changes.
                    long scrollDelay = ViewUtils.animationDuration(channelController.dataSource.requireBinding().getRecyclerView()) / 4;
                    ViewUtils.postDelayed(channelController.dataSource.requireBinding().getRecyclerView(), scrollDelay, new ScrollToLatestLambda(rowTypes, channelController));
                }
                return;
            }
            default: {
                ChannelController channelController = this.owner;
                PagedList rowTypes = (PagedList) obj;
                Intrinsics.checkNotNullParameter(channelController, "this$0");
                MessageDaoWrapper messageDaoWrapper = channelController.repository;
                String channelId = channelController.channelId;
                String me = channelController.currentUser.getUserId();
                Objects.requireNonNull(messageDaoWrapper);
                Intrinsics.checkNotNullParameter(channelId, "channelId");
                Intrinsics.checkNotNullParameter(me, "me");
                Intrinsics.checkNotNullParameter(channelId, "channelId");
                Intrinsics.checkNotNullParameter(me, "contactId");
                // take(1) uses only the first unread-count emission, and UnreadCountLoader then
                // flatMaps it with unbounded concurrency.
                Observable unreadCount = messageDaoWrapper.unreadCountDao.loadUnreadCount(channelId, me).take(1L).flatMap(new UnreadCountLoader(messageDaoWrapper, channelId, me), false, Integer.MAX_VALUE);
                Intrinsics.checkNotNullExpressionValue(unreadCount, "loadUnreadCount(channelI\u2026    }\n          }\n      }");
                // The second take(1) keeps only the first index, so the callback runs at most once
                // for each list change. observeOn moves delivery onto the controller's scheduler.
                Observable observable = unreadCount.flatMap(new ChainedFunction(channelController), false, Integer.MAX_VALUE).take(1L).observeOn(channelController.scheduler);
                ResultCallback resultCallback = new ResultCallback(channelController);
                ErrorHandler errorHandler = channelController.errorHandler;
                // Values go to a ResultCallback for the controller, and errors go to a
                // ResultCallback wrapping the ErrorHandler. Completion and subscription use no-op
                // handlers.
                observable.subscribe(new LambdaObserver<>(resultCallback, new ResultCallback(errorHandler), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                return;
            }
        }
    }

    /**
     * Unlike ChainedFunction, the caller passes kind in directly.
     */
    public ChannelChangeObserver(ChannelController channelController, int kind) {
        this.kind = kind;
        this.owner = channelController;
    }
}
