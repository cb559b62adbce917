package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of bottom_sheet_channel_contact; no caller reads its views. */
class BottomSheetChannelContactBinding(component: Any?, root: View) : LayoutBinding(root)
