package app.ui

import android.view.View

/** VISIBLE for true, GONE for false. */
fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
