package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_password; no caller reads its views. */
class FragmentPasswordBinding(component: Any?, root: View) : LayoutBinding(root)
