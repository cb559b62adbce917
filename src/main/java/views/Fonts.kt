package views

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** The background of a tappable row. */
val backgroundRipple: Int = android.R.drawable.list_selector_background

/** The font resource, or the default typeface where it can't be loaded. */
fun loadFont(context: Context, @FontRes font: Int): Typeface =
    runCatching { ResourcesCompat.getFont(context, font) }.getOrNull() ?: Typeface.DEFAULT

/** The typeface of the rows' secondary texts. */
fun widgetFont(): Typeface = Typeface.DEFAULT
