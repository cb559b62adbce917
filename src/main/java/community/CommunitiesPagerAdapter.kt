/*
 * Gives the pager one list page per community type, passing each page the name of its type as an
 * argument.
 */
package community

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType

/** One page per CommunityLocalType, in its order. */
class CommunitiesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * The tab count follows the enum, so adding a constant adds a page.
     */
    override fun getItemCount() = CommunityLocalType.values().size

    override fun createFragment(position: Int): Fragment = CommunitiesPageFragment().apply {
        // The position is the constant's ordinal. The page turns the name back into the constant
        // with valueOf.
        arguments = Bundle().apply { putString(CommunitiesPageFragment.ARG_TYPE, CommunityLocalType.values()[position].name) }
    }
}
