/*
 * Inflates fragment_post_detail and finds its toolbar, hint and bottom sheet once, so callers use
 * fields instead of repeated findViewById calls; the private constructor makes inflate the only
 * way to get one.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.databinding.LayoutBinding

/** Binding of fragment_post_detail: the toolbar, the hint and the bottom sheet of a post's details. */
class PostDetailBinding private constructor(root: View) : LayoutBinding(root) {

    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val hintView: View = root.findViewById(R.id.hintView)
    @JvmField val bottomSheet: View = root.findViewById(R.id.bottomSheet)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PostDetailBinding {
            val view = inflater.inflate(R.layout.fragment_post_detail, parent, false)
            // Inflating detached and then adding by hand keeps the parent's layout params; with a
            // null parent the view simply stays unattached.
            if (attachToParent) parent?.addView(view)
            return PostDetailBinding(view)
        }
    }
}
