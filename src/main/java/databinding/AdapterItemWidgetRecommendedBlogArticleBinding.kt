package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_recommended_blog_article; no caller reads its views. */
class AdapterItemWidgetRecommendedBlogArticleBinding(component: Any?, root: View) : LayoutBinding(root)
