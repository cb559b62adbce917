package app.channel3

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import b7.MessageTextView
import com.quaranix.cariweb.engage.android.R
import app.chat.message.TextMessage
import app.contactselect.ContactChipView
import app.contactselect.ListItem
import j6.ContactMessage
import o6.MessageItem
import o6.MessageViewHolder
import u6.ImageLoader
import messaging.render.SystemMessageFormatter
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * One holder for three layouts. Kind records which constructor ran, and bind uses it to pick the
 * casts for item and renderer.
 */
class MultiTypeViewHolder : MessageViewHolder {
  private val renderer: Any
  private val kind : Int
  var boundItem : MessageItem?=null
  constructor(
    view: View,
    imageLoader: ImageLoader
    ) : super (view) {
    // The view passed in must contain the contactItem and avatar ids that bind looks up.
    kind = 1
    renderer = imageLoader
  }

  constructor(context: Context, messageRenderer: SystemMessageFormatter) : super(MessageTextView(
    context
  )) {
      // This holder creates its own MessageTextView, and a null message binds as empty text.
      kind = 0
      renderer = messageRenderer
  }

  constructor(
    ui: AnkoContext<*>,
    imageLoader: ImageLoader
  ) : super(ContactChipView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0), imageLoader).also { AnkoInternals.addView(ui, it) }) {
    // The ContactChipView is built first and then passed to hj.a_2.a before super receives it.
    kind = 2
    renderer = ui
  }

  override fun bind(item: MessageItem?) {
    when(kind) {
      0 -> {
        // The cast throws if this holder receives an item of another type. A null item is allowed.
        val tm = item as TextMessage?
        this.boundItem = tm
        (itemView as MessageTextView).setText(tm?.let { (renderer as SystemMessageFormatter).getNotificationText(
          it.body
        ) } ?: "")
      }
      1 -> {
        this.boundItem = item as ContactMessage?
        val c = item?.contact()
        // show first and last name separately only when both are present, otherwise fall back to the display name
        if (c != null && !c.firstName.isNullOrBlank() && !c.lastName.isNullOrBlank()) {
          itemView.findViewById<TextView>(R.id.contactItemFirstName).setText(c.firstName.trim())
          itemView.findViewById<TextView>(R.id.contactItemLastName).setText(c.lastName.trim())
        } else {
          // A null contact leaves both name fields blank.
          itemView.findViewById<TextView>(R.id.contactItemFirstName).setText(c?.displayName?.trim() ?: "")
          itemView.findViewById<TextView>(R.id.contactItemLastName).setText("")
        }
        val jobTitle = itemView.findViewById<TextView>(R.id.contactItemJobTitle)
        val jwt = c?.jobTitle
        if (jwt.isNullOrBlank()) {
          // A blank or missing job title hides the view, so no space is left for it.
          jobTitle.visibility = View.GONE
        } else {
          jobTitle.visibility = View.VISIBLE
          jobTitle.text = jwt
        }
        itemView.findViewById<AppCompatImageView>(R.id.externalWorkspaceMember).visibility =
          if (c?.isExternal == true) View.VISIBLE else View.GONE
        // The avatar is loaded only for a non-null contact.
        if (c != null) {
          val avatar = itemView.findViewById<View>(R.id.contact_item_avatar_include)
          (renderer as ImageLoader).loadAvatar(
            c,
            avatar.findViewById<ImageView>(R.id.avatar_view_image),
            avatar.findViewById<TextView>(R.id.avatar_view_initials_text)
          )
        }
      }
      else -> {
        // A null item leaves the chip showing its previous contact.
        val ui = item as ListItem?
        ui?.let { (itemView as ContactChipView).contact = (it).contact }
        boundItem = ui
      }
    }
  }



}
