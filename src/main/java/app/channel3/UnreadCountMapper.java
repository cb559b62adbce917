package app.channel3;

import app.data.ChannelContact;
import io.reactivex.rxjava3.functions.Function;

/** A channel to the number of its messages the contact has not read. */
public final class UnreadCountMapper implements Function<ChannelContact, Integer> {
    public static final UnreadCountMapper INSTANCE = new UnreadCountMapper();

    @Override
    public Integer apply(ChannelContact channelContact) {
        return channelContact.unreadCount;
    }
}
