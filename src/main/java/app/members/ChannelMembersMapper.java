/*
 * RxJava mapping function that reduces a ChannelResponse to a MembersUpdate of its id and member
 * ids.
 */
package app.members;

import app.channelinfo.MembersUpdate;
import com.quaranix.messenger.android.io.model.receive.ChannelResponse;
import io.reactivex.rxjava3.functions.Function;

/** A channel to the update of its members. */
public final class ChannelMembersMapper implements Function<ChannelResponse, MembersUpdate> {
    /**
     * Holds no state, so one shared instance serves every mapping.
     */
    public static final ChannelMembersMapper INSTANCE = new ChannelMembersMapper();

    @Override
    public MembersUpdate apply(ChannelResponse channel) {
        return new MembersUpdate(channel.getId(), channel.getMemberIds());
    }
}
