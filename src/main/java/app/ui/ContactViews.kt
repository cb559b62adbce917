package app.ui

import android.graphics.Typeface

/** The contact's avatar view, under the name the selected contact's chip builds it by. */
typealias AvatarView = views.AvatarView

/** The typeface of the app's plain texts. */
val regularTypeface: Typeface get() = Typeface.DEFAULT

/** The backgrounds of a tappable row and of a tappable item without a frame. */
val selectableItemBackground: Int get() = android.R.drawable.list_selector_background
val selectableItemBackgroundBorderless: Int get() = android.R.drawable.list_selector_background
