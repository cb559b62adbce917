package app.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

/** What an attachment shows while its preview loads: a plain grey area. */
class PlaceHolderDrawable : ColorDrawable(Color.LTGRAY)
