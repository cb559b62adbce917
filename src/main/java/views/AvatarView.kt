/*
 * Shows a contact as centred initials or as a drawable background, with an online mark as the end
 * compound drawable.
 */
package views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import app.image.ImageLoader
import model.Contact

/** A contact's avatar: the initials of the contact's name, or a drawable; [badge] marks it online. */
class AvatarView(context: Context, attrs: AttributeSet?, private val imageLoader: ImageLoader) : AppCompatTextView(context, attrs) {

    var initialsTextSize: Int = 0
        /**
         * JvmName keeps this setter and badge's from clashing on the JVM with the explicit setters
         * below; the size is in pixels and applies at once.
         */
        @JvmName("putInitialsTextSize") set(value) {
            field = value
            setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }

    @DrawableRes
    var badge: Int = 0
        @JvmName("putBadge") set

    /** The setter forms the chip of a selected contact calls. */
    fun setBadge(@DrawableRes badge: Int) {
        this.badge = badge
    }

    fun setInitialsTextSize(size: Int) {
        initialsTextSize = size
    }

    init {
        gravity = Gravity.CENTER
    }

    fun setAvatar(contact: Contact) {
        setBackgroundResource(0)
        // Takes the first letter of the first two non-blank words, so "anna  maria lee" gives "AM"
        // and a blank name gives no text.
        text = contact.displayName.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
    }

    fun setAvatar(@DrawableRes drawable: Int) {
        text = ""
        setBackgroundResource(drawable)
    }

    /**
     * The badge is read at call time, so set it first; with badge 0 nothing shows even when
     * online.
     */
    fun setIsOnline(online: Boolean) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (online) badge else 0, 0)
}
