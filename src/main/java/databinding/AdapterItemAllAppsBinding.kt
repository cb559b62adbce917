/*
 * Inflates an app row from adapter_item_all_apps and wraps it. The parent is passed to the
 * inflater so the row's layout params can be taken from it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_all_apps: an app's row, its name. */
class AdapterItemAllAppsBinding(component: Any?, root: View) : LayoutBinding(root) {

    /**
     * Looked up once, when the binding is built; the holder sets the app's name here.
     */
    val appName: TextView = root.findViewById(R.id.appName)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdapterItemAllAppsBinding(null, inflater.inflate(R.layout.adapter_item_all_apps, parent, attachToParent))
    }
}
