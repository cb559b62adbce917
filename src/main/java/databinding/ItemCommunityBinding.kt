/*
 * Looks up the views of a community row by id when the binding is made, so callers read them as
 * plain fields. inflate builds the row from item_community and wraps it. The component argument is
 * never read.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of item_community: a community's row with its actions. */
class ItemCommunityBinding(component: Any?, root: View) : LayoutBinding(root) {
    /**
     * Every lookup runs once, in the constructor, not on each access.
     */
    val communityItemName: TextView = root.findViewById(R.id.communityItemName)
    val communityItemDescription: TextView = root.findViewById(R.id.communityItemDescription)
    val buttonJoinCommunity: Button = root.findViewById(R.id.buttonJoinCommunity)
    val recommendationOpenGroupButton: Button = root.findViewById(R.id.recommendationOpenGroupButton)
    val buttonLeaveCommunity: Button = root.findViewById(R.id.buttonLeaveCommunity)
    val recommendationIgnoreGroupButton: Button = root.findViewById(R.id.recommendationIgnoreGroupButton)
    val buttonDeleteButton: Button = root.findViewById(R.id.buttonDeleteButton)

    companion object {
        // With @JvmStatic, Java callers can write ItemCommunityBinding.inflate(...) without going
        // through Companion.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemCommunityBinding(null, inflater.inflate(R.layout.item_community, parent, attachToParent))
    }
}
