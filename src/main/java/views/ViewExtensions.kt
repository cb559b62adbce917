package views

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/** An active collapsing toolbar scrolls away with the content and collapses; an inactive one stays put. */
fun setActive(layout: CollapsingToolbarLayout, active: Boolean) {
    (layout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (active) {
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    } else {
        0
    }
}
