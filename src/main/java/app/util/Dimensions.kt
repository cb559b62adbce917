package app.util

import android.content.Context
import kotlin.math.roundToInt

/** [dp] in pixels on this context's screen. */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
