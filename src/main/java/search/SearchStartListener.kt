/*
 * Opens SearchToolbar when its reveal animation starts. It marks search as active, focuses the
 * text field, notifies searchViewShown, shows the keyboard and applies the toolbar's imeOptions.
 */
package search

import android.animation.Animator
import b7.showKeyboard
import kotlinx.android.synthetic.main.view_search_toolbar.view.*
import android.animation.AnimatorListenerAdapter

class SearchStartListener(private val searchView: SearchToolbar): AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        searchView.searchState = true
        searchView.searchEditTextSearch.requestFocus()
        searchView.searchViewShown?.invoke(searchView)
        searchView.searchEditTextSearch.showKeyboard()
        searchView.searchEditTextSearch.imeOptions = searchView.imeOptions
    }
}
