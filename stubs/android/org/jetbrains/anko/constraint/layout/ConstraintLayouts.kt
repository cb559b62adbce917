// Stand-in for Anko 0.10.8's constraint-layout builders (org.jetbrains.anko.constraint.layout; not
// served, and built on android.support): a ConstraintLayout on AndroidX whose children take
// ConstraintLayout.LayoutParams through lparams.
package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.jetbrains.anko.wrapContent

open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: ConstraintLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
        return this
    }
}
