package app.channel3;

import app.feature.callbacks.ResultCallback;
import app.data.Resource;
import app.error.ErrorHandler;
import app.messages.MessageDaoWrapper;
import app.unread.UnreadCountLoader;
import app.view.ViewUtils;

import com.quaranix.messenger.android.feature.channel.ScrollMode;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ChannelChangeObserver implements androidx.lifecycle.h0_2 {
    public final int kind;
    public final ChannelController owner;

    @Override // androidx.lifecycle.h0_2
    public final void d(Object obj) {
        // Kind 0 handles scrolling. Any other kind reloads the unread count.
        switch (this.kind) {
            case 0: {
                ChannelController channelController = this.owner;
                Resource rowTypes = (Resource) obj;
                Intrinsics.checkNotNullParameter(channelController, "this$0");
                // Scrolls only for a non-empty resource while the mode is SCROLL_TO_LAST_MESSAGE.
                // Null or empty data does nothing.
                if (rowTypes != null && rowTypes.size() > 0
                        && channelController.mode == ScrollMode.SCROLL_TO_LAST_MESSAGE) {
                    // The delay is a quarter of the recycler view's animation duration, for
                    // example 400 ms gives 100 ms.
                    long scrollDelay = ViewUtils.animationDuration(channelController.dataSource.requireBinding().getRecyclerView()) / 4;
                    ViewUtils.postDelayed(channelController.dataSource.requireBinding().getRecyclerView(), scrollDelay, new ScrollToLatestLambda(rowTypes, channelController));
                }
                return;
            }
            default: {
                ChannelController channelController2 = this.owner;
                Resource rowTypes = (Resource) obj;
                Intrinsics.checkNotNullParameter(channelController2, "this$0");
                MessageDaoWrapper messageDaoWrapper = channelController2.repository;
                String str = channelController2.channelId;
                String me = channelController2.currentUser.getUserId();
                Objects.requireNonNull(messageDaoWrapper);
                Intrinsics.checkNotNullParameter(str, "channelId");
                Intrinsics.checkNotNullParameter(me, "me");
                Intrinsics.checkNotNullParameter(str, "channelId");
                Intrinsics.checkNotNullParameter(me, "contactId");
                // The unread count is keyed by channelId and the current user id, and
                // UnreadCountLoader gets the same pair.
                ld.i_2 unreadCount = messageDaoWrapper.unreadCountDao.loadUnreadCount(str, me).z(1L).n(new UnreadCountLoader(messageDaoWrapper, str, me), false, Integer.MAX_VALUE);
                Intrinsics.checkNotNullExpressionValue(unreadCount, "loadUnreadCount(channelI\u2026    }\n          }\n      }");
                // ChainedFunction built from a ChannelController is kind 2, which treats each
                // value as a message id in this channel.
                ld.i_2 observable = unreadCount.n(new ChainedFunction(channelController2), false, Integer.MAX_VALUE).z(1L).s(channelController2.scheduler);
                ResultCallback resultCallback = new ResultCallback(channelController2);
                ErrorHandler errorHandler = channelController2.errorHandler;
                // Results go to ResultCallback wrapping the controller, and errors go to the one
                // wrapping the controller's errorHandler.
                observable.w(resultCallback, new ResultCallback(errorHandler), sd.a_2.c, sd.a_2.d);
                return;
            }
        }
    }

    public ChannelChangeObserver(ChannelController channelController, int i) {
        this.kind = i;
        this.owner = channelController;
    }
}
