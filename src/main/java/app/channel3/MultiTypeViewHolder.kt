/*
 * One view holder class serves three item layouts, and the constructor that runs picks the layout.
 * Kind 1 is a contact card with an ImageLoader, kind 0 is a MessageTextView rendered through
 * SystemMessageFormatter, and kind 2 is a ContactChipView added to an Anko UI. The renderer field
 * holds whatever the constructor received. bind casts both the renderer and the item according to
 * kind, so an item of the wrong type for the holder throws a ClassCastException. bind also stores
 * the item in boundItem.
 */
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

class MultiTypeViewHolder : MessageViewHolder {
  /**
   * Typed Any because its real type depends on kind. Only the bind branch for the matching kind
   * casts it.
   */
  private val renderer: Any
  private val kind : Int
  var boundItem : MessageItem?=null
  constructor(
    view: View,
    imageLoader: ImageLoader
    ) : super (view) {
    kind = 1
    renderer = imageLoader
  }

  constructor(context: Context, messageRenderer: SystemMessageFormatter) : super(MessageTextView(
    context
  )) {
      kind = 0
      renderer = messageRenderer
  }

  constructor(
    ui: AnkoContext<*>,
    imageLoader: ImageLoader
  ) : super(ContactChipView(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0), imageLoader).also { AnkoInternals.addView(ui, it) }) {
    // The ContactChipView is built first and then passed to AnkoInternals.addView before super receives it.
    kind = 2
    renderer = ui
  }

  override fun bind(item: MessageItem?) {
    when(kind) {
      0 -> {
        // A null item gives empty text rather than an exception.
        val textMessage = item as TextMessage?
        this.boundItem = textMessage
        (itemView as MessageTextView).setText(textMessage?.let { (renderer as SystemMessageFormatter).getNotificationText(
          it.body
        ) } ?: "")
      }
      // item.contact() runs after the cast, so item must be a ContactMessage or null.
      1 -> {
        this.boundItem = item as ContactMessage?
        val contact = item?.contact()
        // show first and last name separately only when both are present, otherwise fall back to the display name
        if (contact != null && !contact.firstName.isNullOrBlank() && !contact.lastName.isNullOrBlank()) {
          itemView.findViewById<TextView>(R.id.contactItemFirstName).setText(contact.firstName.trim())
          itemView.findViewById<TextView>(R.id.contactItemLastName).setText(contact.lastName.trim())
        } else {
          itemView.findViewById<TextView>(R.id.contactItemFirstName).setText(contact?.displayName?.trim() ?: "")
          itemView.findViewById<TextView>(R.id.contactItemLastName).setText("")
        }
        val jobTitle = itemView.findViewById<TextView>(R.id.contactItemJobTitle)
        val jobTitleText = contact?.jobTitle
        // A missing or blank job title hides the row with GONE, so the row takes no space.
        if (jobTitleText.isNullOrBlank()) {
          jobTitle.visibility = View.GONE
        } else {
          jobTitle.visibility = View.VISIBLE
          jobTitle.text = jobTitleText
        }
        itemView.findViewById<AppCompatImageView>(R.id.externalWorkspaceMember).visibility =
          if (contact?.isExternal == true) View.VISIBLE else View.GONE
        // With no contact, the avatar load is skipped entirely.
        if (contact != null) {
          val avatar = itemView.findViewById<View>(R.id.contact_item_avatar_include)
          (renderer as ImageLoader).loadAvatar(
            contact,
            avatar.findViewById<ImageView>(R.id.avatar_view_image),
            avatar.findViewById<TextView>(R.id.avatar_view_initials_text)
          )
        }
      }
      else -> {
        // A null ListItem leaves the chip's contact unchanged but still sets boundItem to null.
        val ui = item as ListItem?
        ui?.let { (itemView as ContactChipView).contact = (it).contact }
        boundItem = ui
      }
    }
  }



}
