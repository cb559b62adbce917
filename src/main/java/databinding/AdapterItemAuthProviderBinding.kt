package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_auth_provider; no caller reads its views. */
class AdapterItemAuthProviderBinding(component: Any?, root: View) : LayoutBinding(root)
