/*
 * Builds a compact, clickable chip for one contact: a 40dp avatar with a close badge above a
 * single-line, centred name. The chip is 56dp wide, fills the parent's height and uses a
 * borderless ripple background. Assigning contact pushes the new value into both child views;
 * until then the chip holds Contact.EMPTY.
 */
package app.contactselect

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.database.Contact
import app.image.ImageLoader
import app.ui.AvatarView
import app.ui.regularTypeface
import app.ui.selectableItemBackgroundBorderless
import com.quaranix.cariweb.engage.android.R
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.lines
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ContactChipView(context: Context, imageLoader: ImageLoader) : _LinearLayout(context) {

    val avatar: AvatarView
    val nameView: TextView

    init {
        orientation = VERTICAL
        // A fixed 56dp width keeps every chip the same size in a horizontal list, and the
        // half-margin on both sides spaces neighbouring chips.
        layoutParams = LinearLayout.LayoutParams(dip(56), matchParent).apply {
            horizontalMargin = dimen(R.dimen.content_margin_half)
        }
        setBackgroundResource(selectableItemBackgroundBorderless)
        isClickable = true
        gravity = Gravity.CENTER_HORIZONTAL

        val avatarSize = dip(40)
        avatar = ankoView({ AvatarView(it, null, imageLoader) }, 0) {
            id = ViewCompat.generateViewId()
            // The close badge marks the chip as removable; this class sets no click handling for
            // it.
            setBadge(R.drawable.ic_new_group_close)
            setInitialsTextSize(dimen(R.dimen.text_size_14))
        }.lparams(avatarSize, avatarSize)

        nameView = textView {
            id = View.generateViewId()
            ellipsize = TextUtils.TruncateAt.END
            lines = 1
            // dimen returns pixels while the textSize setter expects sp, so px2sp converts the
            // value to avoid scaling it twice.
            textSize = px2sp(dimen(R.dimen.text_size_11))
            textColorResource = R.color.text_color_black_half_transparent
            typeface = regularTypeface
            gravity = Gravity.CENTER_HORIZONTAL
        }.lparams(wrapContent, wrapContent) {
            topMargin = dimen(R.dimen.content_margin_tiny)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    var contact = Contact.EMPTY
        set(value) {
            field = value
            avatar.setAvatar(value)
            // The displayName fallback is used only when name is null.
            nameView.text = value.name ?: value.displayName
        }

}
