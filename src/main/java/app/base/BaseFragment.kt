package app.base

import androidx.annotation.LayoutRes
import scope.android.ScopeFragment

/**
 * Base of the app's fragments: the content layout and a Koin scope linked to the activity's.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int = 0) : ScopeFragment(layoutId) {

    /** Handles back, returning true when it did; the host asks its fragment first. */
    open fun onBackPressed(): Boolean = false

    open fun scrollToTop() {}
}
