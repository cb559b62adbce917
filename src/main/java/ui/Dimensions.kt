package ui

import android.content.Context
import app.util.dpToPx

/** [value] dp in pixels. */
fun Context.dp(value: Int): Int = dpToPx(value)
