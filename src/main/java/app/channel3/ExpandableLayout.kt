package app.channel3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/** A banner that shows collapsed at its first measured width and expands to the full width on a click. */
class ExpandableLayout(context: Context) : FrameLayout(context) {
    sealed class State {
        object Collapsed : State()
        object Expanded : State()
    }

    @JvmField var onPrimaryAction: () -> Unit = {}
    @JvmField var onSecondaryAction: () -> Unit = {}
    @JvmField var onDismiss: () -> Unit = {}

    init {
        setOnClickListener(ClickHandler(this, 0))
        viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
    }

    fun setState(state: State) {
        if (state == State.Expanded) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            requestLayout()
        }
    }
}
