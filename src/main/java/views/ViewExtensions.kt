package views

import android.os.SystemClock
import android.view.View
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

/** Clicks closer than half a second to the last one taken are dropped. */
fun View.setDebouncedOnClickListener(listener: View.OnClickListener) {
    var last = Long.MIN_VALUE / 2
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            listener.onClick(it)
        }
    }
}
