package app.channel3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/** An option of a menu sheet: its icon, its label and the label's text appearance. */
class OptionItem(@DrawableRes val iconRes: Int, @StyleRes val textAppearanceRes: Int, @StringRes val textRes: Int)
