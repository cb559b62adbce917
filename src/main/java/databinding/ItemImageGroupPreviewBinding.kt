package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of item_image_group_preview; no caller reads its views. */
class ItemImageGroupPreviewBinding(component: Any?, root: View) : LayoutBinding(root)
