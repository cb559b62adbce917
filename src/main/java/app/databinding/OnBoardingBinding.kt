/*
 * Wraps a view that is already inflated. The container is looked up once in bind, so a root
 * without that id throws there.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.quaranix.cariweb.engage.android.R

/**
 * Binding of activity_on_boarding: the container of the onboarding screens.
 */
class OnBoardingBinding private constructor(private val root: View) : ViewBinding {

    @JvmField val container: FrameLayout = root.findViewById(R.id.container)

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View) = OnBoardingBinding(view)
    }
}
