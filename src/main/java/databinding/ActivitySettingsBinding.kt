package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_settings; no caller reads its views. */
class ActivitySettingsBinding(component: Any?, root: View) : LayoutBinding(root)
