package cd

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils

/** The circular reveal of a view, as the search bar closes it. */
object CircularReveal {
    fun create(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)
}
