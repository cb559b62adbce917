package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.channel3.LayoutListener

/** A row of image buttons that spreads them over its width, measured once on its first layout. */
class ExpandableImageButtonLayout(context: Context, @JvmField val buttons: List<View>) : LinearLayout(context) {
    @JvmField var collapsedWidth = 0
    @JvmField var buttonSpacing = 0

    init {
        buttons.forEach { addView(it) }
        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
    }
}
