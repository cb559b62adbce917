package com.quaranix.messenger.android.feature.home.news

import androidx.fragment.app.Fragment
import com.quaranix.cariweb.engage.android.R

/** The comments of a post or article; its list goes to the top when a scroll is pending. */
class CommentsFragment : Fragment(R.layout.fragment_comments) {
    /** A scroll to the top waits for the next non-empty list. */
    @JvmField var scrollPending = false
}
