package app.util

import android.view.View
import extensions.hideKeyboard as hideSoftKeyboard

/** View helpers that Java callers reach as statics. */
object ActivityScopes {
    @JvmStatic
    fun hideKeyboard(view: View) = view.hideSoftKeyboard()
}
