package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of view_image_group; no caller reads its views. */
class ViewImageGroupBinding(component: Any?, root: View) : LayoutBinding(root)
