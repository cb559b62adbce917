/*
 * Inflates a page row from adapter_item_page and wraps it. Both of its views are looked up by id
 * right after inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_page: a page's row, its name and follow button. */
class AdapterItemPageBinding(component: Any?, root: View) : LayoutBinding(root) {

    val pageName: TextView = root.findViewById(R.id.pageName)
    /**
     * A Button, so the holder sets both its label and its click handling.
     */
    val pageFollow: Button = root.findViewById(R.id.pageFollow)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterItemPageBinding(null, inflater.inflate(R.layout.adapter_item_page, parent, attachToParent))
    }
}
