package util

import android.view.View
import extensions.hideKeyboard as hideSoftKeyboard

/** Hides the soft keyboard that the view's window shows. */
fun hideKeyboard(view: View) = view.hideSoftKeyboard()
