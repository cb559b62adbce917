package databinding

import android.view.View
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_latest_wiki_articles; no caller reads its views. */
class AdapterItemLatestWikiArticlesBinding(component: Any?, root: View) : LayoutBinding(root)
