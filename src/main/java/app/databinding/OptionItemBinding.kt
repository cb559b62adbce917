/*
 * Inflates the option row, and looks up its icon and label once when the binding is made.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of option_item: an option's icon and label. */
class OptionItemBinding private constructor(root: View) : LayoutBinding(root) {

    val icon: ImageView = root.findViewById(R.id.icon)
    val label: TextView = root.findViewById(R.id.label)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OptionItemBinding {
            // Inflating with attach false returns the row itself, not the parent, so the binding
            // wraps the row; it is added by hand below.
            val view = inflater.inflate(R.layout.option_item, parent, false)
            // With a null parent, attachToParent does nothing.
            if (attachToParent) parent?.addView(view)
            return OptionItemBinding(view)
        }
    }
}
