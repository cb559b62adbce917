/*
 * Shows a search toolbar that closes with a circular reveal animation and publishes typed text as
 * a shared Rx stream. Opening is driven by SearchStartListener, which sets searchState and focuses
 * the field. collapse restores the AppBarLayout scroll flags that captureScrollFlags last stored,
 * so capturing must happen before those flags are changed. State, text, visibility and keyboard
 * are reset only when the collapse animation ends, and then onCloseListener is invoked.
 */
package search

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import b7.hideKeyboard
import android.view.ViewAnimationUtils
import com.quaranix.cariweb.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.view_search_toolbar.view.*
import io.reactivex.Observable
import android.animation.AnimatorListenerAdapter
import com.jakewharton.rxbinding3.widget.textChanges
import android.widget.ProgressBar

class SearchToolbar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    var onCloseListener: ((view: View) -> Unit)? = null
    var onOpenListener: ((view: View) -> Unit)? = null
    /**
     * Invoked by SearchStartListener once the opening animation starts.
     */
    internal var searchViewShown: ((view: View) -> Unit)? = null
    /** Flags that tell us if the search view is shown */
    internal var searchState = false
    internal var imeOptions: Int = EditorInfo.IME_NULL
    var revealX = 0
    var revealY = 0
    var currentScrollFlags = 0
    /**
     * Cleared in onDetachedFromWindow.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var textChanges: Observable<CharSequence>

    init {
        View.inflate(context, R.layout.view_search_toolbar, this)

        // The first tap on close clears any typed text. A tap while the text is blank collapses
        // the toolbar.
        findViewById<ImageView>(R.id.searchEditTextSearchClose).setOnClickListener {
            if (searchEditTextSearch.text.isBlank()) {
                collapse()
            } else {
                this@SearchToolbar.searchEditTextSearch.setText("")
            }
        }

        searchToolbarSearch.setNavigationIcon(R.drawable.ic_arrow_back_grey)
        searchToolbarSearch.setNavigationOnClickListener { collapse() }
        searchToolbarSearch.findViewById<ImageView>(R.id.searchEditTextSearchClose)?.apply {
            setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.toolbar_icon_color))
        }

        // Shared stream of the search text changes
        textChanges = searchEditTextSearch.textChanges().share()
    }

    fun collapse() {
        try {
            // The cast fails when the parent is not an AppBarLayout, and then the flag restore is
            // skipped.
            val params = layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = currentScrollFlags
            layoutParams = params
        } catch (ignored: ClassCastException) { }

        // A circular reveal needs an attached view. Returning here skips the end listener, so
        // searchState and the text stay as they were.
        if (!searchToolbarSearch.isAttachedToWindow) return // View is not attached

        // The radius shrinks from the full width to 0 around revealX and revealY, hiding the
        // search toolbar over 100 ms.
        val animator = ViewAnimationUtils.createCircularReveal(searchToolbarSearch,
                revealX,
                revealY,
                width.toFloat(),
                0F)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 100
        animator.addListener(object : AnimatorListenerAdapter() {
            // Everything is reset after the animation rather than before it, so the field stays
            // visible while it shrinks.
            override fun onAnimationEnd(animator: Animator) {
                searchState = false
                searchEditTextSearch.setText(null)
                searchToolbarSearch.visibility = View.GONE
                searchEditTextSearch.hideKeyboard()
                onCloseListener?.invoke(this@SearchToolbar)
            }
        })
        animator.start()
    }

    /** Empties the search and closes it. */
    fun clear() {
        // Empties the text at once. collapse sets it again to null when its animation ends.
        searchEditTextSearch.setText("")
        collapse()
    }

    fun captureScrollFlags() {
        try {
            // The safe cast gives null for other layout params, so the stored flags fall back to
            // NONE, which is 0.
            currentScrollFlags = (layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags ?: NONE
        } catch (ignored: ClassCastException) { }
    }

    fun getToolbar() = searchToolbar

    /** The typed search text, shared by its subscribers. */
    val charSequenceObservable: Observable<CharSequence> get() = textChanges

    fun showLoading() {
        findViewById<ProgressBar>(R.id.searchProgress).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<ProgressBar>(R.id.searchProgress).visibility = View.GONE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun onDetachedFromWindow() {
        // Clearing happens before the superclass detaches.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val NONE = 0
    }
}
