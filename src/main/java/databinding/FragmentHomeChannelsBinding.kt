/*
 * Exposes the chat list, which is the layout's root itself, as a Java field. The cast fails unless
 * that root is a RecyclerView.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_home_channels: the chat list. */
class FragmentHomeChannelsBinding(component: Any?, root: View) : LayoutBinding(root) {
    @JvmField val recyclerView = root as RecyclerView
}
