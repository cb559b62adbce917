package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of adapter_item_widget_single_file: a file's icon, name, info and origin, or the text shown when it is not found. */
class AdapterItemWidgetSingleFileBinding(component: Any?, root: View) : LayoutBinding(root) {
    val noContactText: TextView = root.findViewById(R.id.noContactText)
    val contactContainer: View = root.findViewById(R.id.contactContainer)
    val fileName: TextView = root.findViewById(R.id.fileName)
    val fileIcon: ImageView = root.findViewById(R.id.fileIcon)
    val fileOrigin: TextView = root.findViewById(R.id.fileOrigin)
    val fileInfo: TextView = root.findViewById(R.id.fileInfo)

    fun setEmptyText(text: LiveData<String>) = text.observeForever { noContactText.text = it }

    companion object {
        @JvmStatic
        fun bind(view: View) = AdapterItemWidgetSingleFileBinding(null, view)
    }
}

/** The single file widget's binding, under the name its holder uses. */
typealias SingleFileBinding = AdapterItemWidgetSingleFileBinding
