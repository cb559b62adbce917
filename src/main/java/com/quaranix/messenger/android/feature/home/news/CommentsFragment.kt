package com.quaranix.messenger.android.feature.home.news

import androidx.fragment.app.Fragment

/** The comments of a post or article; its list goes to the top when a scroll is pending. */
class CommentsFragment : Fragment() {
    /** A scroll to the top waits for the next non-empty list. */
    @JvmField var scrollPending = false
}
