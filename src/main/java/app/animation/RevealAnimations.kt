package app.animation

import android.animation.Animator
import android.view.View
import cd.CircularReveal

/** The circular reveal of a view, as the contact search opens its search bar. */
object RevealAnimations {
    fun createCircularReveal(view: View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): Animator =
        CircularReveal.create(view, centerX, centerY, startRadius, endRadius)
}
