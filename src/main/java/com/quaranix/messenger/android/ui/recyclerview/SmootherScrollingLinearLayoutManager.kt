package com.quaranix.messenger.android.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A list (vertical unless told) whose smooth scrolls run at [millisecondsPerInch]; [reverseLayout] puts the first
 * item at the bottom, [extraLayoutSpace] pixels are laid out beyond the screen.
 */
class SmootherScrollingLinearLayoutManager(
    context: Context,
    private val extraLayoutSpace: Int,
    reverseLayout: Boolean,
    initialPrefetchItemCount: Int,
    smoothScrollbarEnabled: Boolean,
    private val millisecondsPerInch: Int,
) : LinearLayoutManager(context, VERTICAL, reverseLayout) {

    /** A list in [orientation] with the default layout space, prefetch and scroll speed (25 ms an inch). */
    constructor(context: Context, orientation: Int) : this(context, 0, false, 0, true, 25) {
        this.orientation = orientation
    }

    init {
        if (initialPrefetchItemCount > 0) this.initialPrefetchItemCount = initialPrefetchItemCount
        isSmoothScrollbarEnabled = smoothScrollbarEnabled
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        extraLayoutSpace[0] += this.extraLayoutSpace
        extraLayoutSpace[1] += this.extraLayoutSpace
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                millisecondsPerInch.toFloat() / displayMetrics.densityDpi
        }.apply { targetPosition = position })
    }
}
