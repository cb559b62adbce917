package community

import com.quaranix.messenger.android.io.persistence.data.Community

/** The list row of a community. */
data class CommunityItem(val uniqueItem: Community)
