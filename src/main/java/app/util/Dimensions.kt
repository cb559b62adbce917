package app.util

import android.content.Context
import kotlin.math.roundToInt
import util.dp as screenDp

/** [dp] in pixels on this context's screen. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/** This many dp in pixels, on the device's screen. */
val Int.dp: Int get() = screenDp
