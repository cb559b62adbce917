// Stand-in for Anko 0.10.8's layout builders (org.jetbrains.anko, anko-sdk25; not served): view
// groups whose children take their layout params through lparams, and the builders of the views
// the app makes.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/**
 * These builders take no theme and always pass 0 to ankoView, so each view is made in the parent's
 * own context. Anko's builders take an optional theme argument, 0 by default, that wraps the
 * context in that theme.
 */
inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout = ankoView(::_LinearLayout, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit = {}): LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit = {}): FrameLayout = ankoView(::_FrameLayout, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): RelativeLayout = ankoView(::_RelativeLayout, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView = ankoView(::TextView, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView = ankoView(::ImageView, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit = {}): CheckBox = ankoView(::CheckBox, 0, init)

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
