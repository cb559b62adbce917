/*
 * Builds a full-width selectable row: a ContactView that takes the free width, followed by a
 * checkbox at the end. Neither child is clickable, so taps reach the row itself, which carries the
 * ripple background. Setting contact forwards it to the inner ContactView, and the checkbox state
 * is set from outside.
 */
package app.contactselect

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.contactlist.ContactView
import app.database.Contact
import app.image.ImageLoader
import app.ui.selectableItemBackground
import com.quaranix.cariweb.engage.android.R
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class ContactListItemView(context: Context, imageLoader: ImageLoader) : _LinearLayout(context) {

    var contact: Contact = Contact.EMPTY
        set(value) {
            field = value
            // avatarView is initialised after the init block, so contact should only be assigned
            // once construction has finished.
            avatarView.contact = value
        }

    init {
        setBackgroundResource(selectableItemBackground)
        isClickable = true
        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
    }

    /**
     * Property initialisers run after the init block and in order, so this view is added before
     * the checkbox.
     */
    val avatarView: ContactView = ankoView({ ContactView(it, imageLoader) }, 0) {
        // Clearing the inner background leaves only the row's ripple visible.
        backgroundResource = 0
        isClickable = false
    }.lparams(wrapContent, wrapContent) {
        // A weight of 1 lets the contact view absorb all the width the checkbox does not need.
        weight = 1f
    }

    val checkBox: CheckBox = checkBox {
        id = R.id.contact_list_item_check_box
        buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.action_color))
        gravity = Gravity.END
        // The checkbox is not clickable, so its checked state changes only through bind.
        isClickable = false
    }.lparams(wrapContent, wrapContent) {
        weight = 0f
        marginEnd = dimen(R.dimen.content_margin)
        gravity = Gravity.CENTER_VERTICAL
    }
}
