package com.quaranix.messenger.android.io.persistence.data

import androidx.annotation.StringRes
import com.quaranix.cariweb.engage.android.R

/** The lists of communities, in the order of the communities screen's tabs. */
enum class CommunityLocalType(@StringRes val title: Int) {
    JOINED(R.string.communities_tab_joined),
    ALL(R.string.communities_tab_all),
    INVITATIONS(R.string.communities_tab_invitations)
}
