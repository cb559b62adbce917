package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

// Bindings of the layouts whose views no caller reads: each is its layout's root alone.

class ActivityAboutBinding(component: Any?, root: View) : LayoutBinding(root)
class ActivityChannelGroupDetailsBinding(component: Any?, root: View) : LayoutBinding(root)
class ActivityContactDetailsBinding(component: Any?, root: View) : LayoutBinding(root)
class ActivitySettingsBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterBookmarkWidgetItemViewBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemAllAppsBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemAuthProviderBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemCommentBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemDownloadsBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemHomepageWidgetButtonBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemHomepageWidgetCalloutBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemHomepageWidgetDividerBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemHomepageWidgetVideoBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemLatestFilesBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemLatestWikiArticlesBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemPageBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemPollAnswerBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemTimelineBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetBlogArticleBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetBookmarkingBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetDownloadsBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetLatestFilesBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetLatestWikisBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetMediaBinding(component: Any?, root: View) : LayoutBinding(root)
class AdapterItemWidgetPollBinding(component: Any?, root: View) : LayoutBinding(root)
class BottomSheetChannelContactBinding(component: Any?, root: View) : LayoutBinding(root)
class FragmentHomeChannelsBinding(component: Any?, root: View) : LayoutBinding(root)
class FragmentPasswordBinding(component: Any?, root: View) : LayoutBinding(root)
class ItemImageGroupPreviewBinding(component: Any?, root: View) : LayoutBinding(root)
class ViewImageGroupBinding(component: Any?, root: View) : LayoutBinding(root)
class ViewTimelinePostBinding(component: Any?, root: View) : LayoutBinding(root)
class ViewTimelineReportedUnderReviewBinding(component: Any?, root: View) : LayoutBinding(root)
class ViewTimelineSocialComponentsBinding(component: Any?, root: View) : LayoutBinding(root)
class ViewTimelineStickyHeaderBinding(component: Any?, root: View) : LayoutBinding(root)

/** fragment_timeline_details_post's one binding, under the mapper's name. */
typealias FragmentTimelineDetailsPostBinding = app.databinding.TimelineDetailsBinding
