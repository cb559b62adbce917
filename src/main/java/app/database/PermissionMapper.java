/*
 * Maps an input by kind. Kind 0 gives a database's file path, kind 1 a wiki article's comment
 * count, kind 2 a ChannelItem built from a ChannelSource, and kind 3 whether a view model's
 * permissions allow comments. Kind 4 returns a list unchanged, kind 5 tells whether a set is
 * non-empty, and any other kind casts to Boolean. Kind 2 fills every missing part of the channel
 * with an EMPTY constant.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import channel.ChannelData;
import channel.ChannelSource;
import channel.GroupChannelData;
import channel.SingleChannelData;

import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.persistence.data.ChannelType;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import model.Channel;
import model.ChannelExtras;
import model.ChannelItem;
import model.ChannelStatus;
import model.Contact;
import model.Message;

import app.repository.Resource;

import ui.BasePageViewModel;

/**
 * kind selects the case in apply. Kind 6 and any unlisted kind cast the input to Boolean.
 */
public final class PermissionMapper implements androidx.arch.core.util.Function<Object, Object> {
    public static final PermissionMapper SQL_RESULT = new PermissionMapper(0);
    public static final PermissionMapper WIKI_COMMENT_COUNT = new PermissionMapper(1);
    public static final PermissionMapper CHANNEL_ENTRY = new PermissionMapper(2);
    public static final PermissionMapper COMMENT_ENABLED = new PermissionMapper(3);
    public static final PermissionMapper LIST_IDENTITY = new PermissionMapper(4);
    public static final PermissionMapper NON_EMPTY = new PermissionMapper(5);
    public static final PermissionMapper BOOLEAN_IDENTITY = new PermissionMapper(6);

    public final int kind;

    public PermissionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        switch ( kind ) {
            case 0:
                // Returns the path reported by the database object.
                return ((SupportSQLiteDatabase) it).getPath();

            case 1:
                final Resource resource = (Resource) it;
                final WikiArticle article = resource != null ? (WikiArticle) resource.getData() : null;
                // Example: a null Resource, or one with null data, gives 0; an article reporting 3
                // comments gives 3.
                final int value = article != null
                        ? article.getCommentCount()
                        : 0;
                return value;

            case 2:
                final ChannelSource input = (ChannelSource) it;
                // The input and its channel must be non-null because both are read without checks.
                final Channel channel = input.channel;
                final ChannelData channelData;
                // Only ChannelType.SINGLE builds SingleChannelData, which also carries the peer.
                // Any other type, null included, builds GroupChannelData without a peer.
                if (channel.type == ChannelType.SINGLE) {
                    // Each missing message, status, extras, peer or contact is replaced by the
                    // EMPTY constant of its type, so the channel data never receives null for
                    // them.
                    channelData = new SingleChannelData(input.channel,
                        input.message != null ? input.message : Message.EMPTY,
                        input.status != null ? input.status : ChannelStatus.EMPTY,
                            input.extras != null ? input.extras : ChannelExtras.EMPTY,
                        input.peer != null ? input.peer : Contact.EMPTY,
                        input.contact != null ? input.contact : Contact.EMPTY);
                } else {
                    channelData = new GroupChannelData(channel,
                            input.message != null ? input.message : Message.EMPTY,
                        input.status != null ? input.status : ChannelStatus.EMPTY,
                            input.extras != null ? input.extras : ChannelExtras.EMPTY,
                            input.contact != null ? input.contact : Contact.EMPTY);
                }
                return new ChannelItem(channelData);

            case 3:
                final BasePageViewModel model = (BasePageViewModel) it;
                final PermissionsResponse permissions = model.getPermissions();
                // True only when permissions exist and getComment() equals Boolean.TRUE; a null or
                // false comment flag gives false.
                return permissions != null ? Intrinsics.areEqual(permissions.getComment(), Boolean.TRUE) : false;

            case 4:
                // Returns the same list, only cast.
                return (List<?>)it;

            case 5:
                final Set<?> set = (Set<?>) it;
                // A null set throws here, and an empty set gives false.
                Intrinsics.checkNotNullExpressionValue(set, "it");
                return !set.isEmpty();

            default:
                return (Boolean) it;
        }
    }
}
