/*
 * Adds Fragment.showMessage, passing the fragment and text to FragmentMessages.showMessage.
 */
package util

import androidx.fragment.app.Fragment
import app.util.FragmentMessages

fun Fragment.showMessage(text: String) = FragmentMessages.showMessage(this, text)
