/*
 * Builds a contact row as a constraint layout in code. It has a 40dp avatar at the top start, a
 * horizontal container with an external-member badge and the name beside it, the job title and
 * department stacked below, and a top-end frame holding a hidden checkbox and a role label.
 * Callers fill the row by assigning contact and role. Each setter pushes its values into the child
 * views through setTextOrHide, which hides a label whose text is null. The child views are created
 * in init, and the property initializers do not call the setters.
 */
package app.contactlist

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.quaranix.cariweb.engage.android.R
import images.ImageLoader
import model.Contact
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.constraint.layout._ConstraintLayout
import org.jetbrains.anko.constraintSet
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import views.AvatarView
import views.backgroundRipple
import views.loadFont
import views.widgetFont

class ContactListItemView(context: Context, imageLoader: ImageLoader) : _ConstraintLayout(context) {

    /**
     * Setting role shows it in the top-end label; an empty string leaves the label visible but
     * blank, since only null hides it.
     */
    var role: String = ""
        set(value) {
            field = value
            setTextOrHide(contactRoleView, value)
        }

    /**
     * Assigning a contact refreshes every row field. Contact.EMPTY gets the group avatar drawable
     * instead of a contact avatar, each text field is shown or hidden by whether it is null, the
     * online badge is always cleared, and the external badge follows contact.isExternal.
     */
    var contact: Contact = Contact.EMPTY
        set(value) {
            field = value
            if (value != Contact.EMPTY) {
                avatar.setAvatar(value)
            } else {
                avatar.setAvatar(R.drawable.ic_group_avatar)
            }
            setTextOrHide(nameView, value.name)
            setTextOrHide(jobTitleView, value.jobTitle)
            setTextOrHide(departmentView, value.department)
            avatar.setIsOnline(false)
            externalWorkspaceMemberBadge.visibility = externalWorkspaceMemberVisibility
        }

    /**
     * Computed from the current contact on each read, so it also works in init, because contact's
     * initializer runs before the init block.
     */
    private val externalWorkspaceMemberVisibility: Int
        get() = if (contact.isExternal) View.VISIBLE else View.GONE

    private val avatar: AvatarView
    /**
     * These three are lateinit because they are assigned inside nested builder lambdas, where
     * Kotlin does not allow assigning a val; the other views are assigned directly in init.
     */
    private lateinit var nameView: TextView
    private val jobTitleView: TextView
    private val departmentView: TextView
    private lateinit var contactRoleView: TextView
    private lateinit var externalWorkspaceMemberBadge: ImageView
    private val textContainer: ViewGroup

    init {
        id = R.id.contact_list_item_container
        backgroundResource = backgroundRipple
        isClickable = true

        // Full width and content height, with a 72dp minimum height for short rows.
        lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            minHeight = dip(72)
        }

        val avatarSize = dip(40)
        // Pinned to the parent's top start; the text views attach to its end through avatar.id,
        // which is set inside this block.
        avatar = ankoView({ AvatarView(it, null, imageLoader) }, theme = 0) {
            id = R.id.contact_list_item_avatar_view
            initialsTextSize = dimen(R.dimen.text_size_14)
            badge = R.drawable.view_avatar_online_white_stroke
        }.lparams(avatarSize, avatarSize) {
            topMargin = dimen(R.dimen.content_margin)
            marginStart = dimen(R.dimen.content_margin)
            constraintSet {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
            }
        }

        // Holds the badge and name side by side; the job title hangs below it by textContainer.id,
        // so this container needs its own id.
        textContainer = linearLayout {
            id = R.id.external_workspace_container_id
            gravity = Gravity.CENTER_HORIZONTAL
            externalWorkspaceMemberBadge = imageView {
                id = R.id.external_workspace_member_in_contact_list
                imageResource = R.drawable.ic_badge_external
                visibility = externalWorkspaceMemberVisibility
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dimen(R.dimen.content_margin)
                marginEnd = dimen(R.dimen.content_margin_half)
            }

            nameView = textView {
                id = R.id.contact_list_item_contact_name
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                textAppearance = R.style.TextStyle_Engage_SemiBold
                typeface = loadFont(this.context, R.font.semibold)
            }.lparams {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }.lparams {
            marginEnd = dimen(R.dimen.content_margin)
            topMargin = dimen(R.dimen.content_margin)
            marginStart = dimen(R.dimen.content_margin)
            constraintSet {
                topToTop = PARENT_ID
                horizontalBias = 0.0f
                startToEnd = avatar.id
            }
        }

        // width = 0 lets the constraints set the width, from the avatar's end to the parent's end,
        // so long text is ellipsized within that span.
        jobTitleView = textView {
            id = R.id.contact_list_item_job_title
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            textAppearance = R.style.TextAppearance_Coyo_Medium_Gray
            typeface = widgetFont()
        }.lparams(width = 0) {
            marginEnd = dimen(R.dimen.content_margin)
            marginStart = dimen(R.dimen.content_margin)
            topMargin = dip(2)
            constraintSet {
                endToEnd = PARENT_ID
                horizontalBias = 0.0f
                startToEnd = avatar.id
                topToBottom = textContainer.id
            }
        }

        // The last text line, anchored to the parent's bottom with a bottom margin, which sets the
        // space below the stacked text.
        departmentView = textView {
            id = R.id.contact_list_item_department
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            textAppearance = R.style.TextAppearance_Coyo_Medium_Gray
            typeface = widgetFont()
        }.lparams(width = 0) {
            marginEnd = dimen(R.dimen.content_margin)
            marginStart = dimen(R.dimen.content_margin)
            topMargin = dip(2)
            bottomMargin = dimen(R.dimen.content_margin)
            constraintSet {
                endToEnd = PARENT_ID
                bottomToBottom = PARENT_ID
                horizontalBias = 0.0f
                startToEnd = avatar.id
                topToBottom = jobTitleView.id
            }
        }

        // Top-end slot shared by a checkbox that starts hidden and the role label.
        frameLayout {
            id = R.id.contact_list_item_optional_container
            checkBox {
                id = R.id.contact_list_item_check_box
                buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.action_color))
                visibility = View.GONE
            }

            contactRoleView = textView {
                id = R.id.contact_list_item_role
                textAppearance = R.style.TextAppearance_Coyo_Medium_Gray
                typeface = widgetFont()
                gravity = Gravity.END
            }
        }.lparams {
            marginEnd = dimen(R.dimen.content_margin)
            topMargin = dimen(R.dimen.content_margin)
            constraintSet {
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
            }
        }

        // Applies the badge visibility for the default empty contact once the badge exists; later
        // changes come through the contact setter.
        externalWorkspaceMemberBadge.visibility = externalWorkspaceMemberVisibility
    }

    /** Shows [text] in [view], or hides the view when there is no text. */
    fun setTextOrHide(view: TextView, text: String?) {
        // Example: a null department hides that line and clears its text, while an empty string
        // keeps it visible but blank.
        if (text != null) {
            view.visibility = View.VISIBLE
            view.text = text
        } else {
            view.visibility = View.GONE
            view.text = ""
        }
    }
}
