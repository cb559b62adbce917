package channelfragments

/** The group members screen's fragment, under the name its activity imports. */
typealias ChannelDetailsFragment = channeldetails.ChannelDetailsFragment
