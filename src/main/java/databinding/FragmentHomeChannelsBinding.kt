package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_home_channels; no caller reads its views. */
class FragmentHomeChannelsBinding(component: Any?, root: View) : LayoutBinding(root)
