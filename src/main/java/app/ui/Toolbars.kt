package app.ui

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/** Sets the toolbar's title from a string resource. */
fun Toolbar.title(@StringRes title: Int) = setTitle(title)
