/*
 * Wraps the password screen, whose only looked-up view is the reset button. It is found by id
 * once, when the binding is built.
 */
package databinding

import android.view.View
import com.google.android.material.button.MaterialButton
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_password: the reset button. */
class FragmentPasswordBinding(component: Any?, root: View) : LayoutBinding(root) {
    val resetAppButton: MaterialButton = root.findViewById(R.id.resetAppButton)

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentPasswordBinding(null, view)
    }
}
