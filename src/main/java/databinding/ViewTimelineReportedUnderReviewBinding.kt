package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of view_timeline_reported_under_review; no caller reads its views. */
class ViewTimelineReportedUnderReviewBinding(component: Any?, root: View) : LayoutBinding(root)
