package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of activity_about; no caller reads its views. */
class ActivityAboutBinding(component: Any?, root: View) : LayoutBinding(root)
