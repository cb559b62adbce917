package app.toolbar

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.ui.title as uiTitle

/** The toolbar's title from a string resource. */
fun Toolbar.title(@StringRes title: Int) = uiTitle(title)
