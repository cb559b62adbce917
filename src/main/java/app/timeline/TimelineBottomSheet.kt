package app.timeline

import androidx.fragment.app.FragmentManager
import app.share.ShareData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The options sheet of a shared item; the picked option goes to callback. */
class TimelineBottomSheet : BottomSheetDialogFragment() {
    var shareData: ShareData? = null
    var callback: TimelineOptionsCallback? = null
    var deletable = false

    fun show(fragmentManager: FragmentManager, shareData: ShareData, deletable: Boolean, callback: TimelineOptionsCallback) {
        this.shareData = shareData
        this.callback = callback
        this.deletable = deletable
        show(fragmentManager, "TimelineBottomSheet")
    }
}
