package databinding

import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_rte: the rich text widget's WebView in its scroll view. */
class AdapterItemWidgetRteBinding(component: Any?, root: View) : LayoutBinding(root) {
    val webView: WebView = root.findViewById(R.id.webView)
    val richTextScrollView: NestedScrollView = root.findViewById(R.id.richTextScrollView)

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemWidgetRteBinding(null, view)
    }
}

/** The rich text widget's binding, under the name its holder uses. */
typealias RichTextWidgetBinding = AdapterItemWidgetRteBinding
