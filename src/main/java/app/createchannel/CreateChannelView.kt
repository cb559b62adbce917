/*
 * Builds the create-channel screen in code with Anko. At the top is a clickable "create group
 * channel" row with an icon and a label, then a one-dip divider, then the base contact list, which
 * fills the remaining space. The header reuses the base toolbar and changes only its title, text
 * style and close icon. Clicks on the row and on the close icon go back to the owning fragment
 * through ui.owner.
 */
package app.createchannel

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.ImageView

import app.contactlist.ContactSearchFragment
import app.contactlist.ContactsListUi
import app.extensions.defaultTypeface
import app.extensions.itemBackgroundRes
import app.ui.title

import com.quaranix.cariweb.engage.android.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design._CoordinatorLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.px2sp
import org.jetbrains.anko.sp
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CreateChannelView : ContactsListUi<ContactSearchFragment>() {

  override fun createContent(
      parent: ViewManager,
      ui: AnkoContext<ContactSearchFragment>
  ): View = parent.verticalLayout {

    linearLayout {
      id = R.id.create_channel_group_container
      isClickable = true
      padding = dimen(R.dimen.content_margin)

      gravity = Gravity.CENTER_VERTICAL
      backgroundResource = itemBackgroundRes()

      // Forwards to the fragment, which opens the group member picker.
      setOnClickListener {
        ui.owner.onCreateChannelClicked()
      }

      imageView {
        id = R.id.create_channel_group_image_view
        imageResource = R.drawable.ic_create_group
        scaleType = ImageView.ScaleType.FIT_CENTER
      }.lparams(
          dimen(R.dimen.new_group_action_icon_size),
          dimen(R.dimen.new_group_action_icon_size)
      ) {
        marginStart = dimen(R.dimen.content_margin)
      }

      textView {
        id = R.id.create_channel_text_view
        typeface = defaultTypeface()
        textResource = R.string.messaging_create_group_channel
        textAppearance = R.style.TextAppearance_Coyo_Medium_Blue
        typeface = defaultTypeface()
        // sp(15) converts 15 sp to pixels and px2sp converts them back, so textSize gets about 15
        // in sp, the unit its setter uses. For example, at a scale of 2, sp(15) is 30 px and
        // px2sp(30) is 15.
        textSize = px2sp(sp(15))
      }.lparams(wrapContent, wrapContent) {
        marginStart = dimen(R.dimen.content_margin)
      }
    }.lparams(matchParent, wrapContent)

    // Divider below the "create group" row
    ankoView({ View(it) }, theme = 0) {
      backgroundColorResource = R.color.divider_color
      // Keeps any existing params and resizes them, or else creates new ones 1 dip high; the
      // lparams call below then sets the width to match_parent and the height to 1 dip in the
      // parent's own params type.
      layoutParams = layoutParams?.apply {
        width = matchParent
        height = dip(1)
      } ?: ViewGroup.LayoutParams(matchParent, dip(1))
      backgroundColorResource = R.color.toolbar_border_color
    }.lparams(matchParent, dip(1))

    // Added last and set to match_parent, so the list takes all the space below the row and the
    // divider.
    super.createContent(this, ui).lparams(matchParent, matchParent)
  }

  override fun createHeader(parent: _CoordinatorLayout, ui: AnkoContext<ContactSearchFragment>): View {
    return super.createHeader(parent, ui).apply {
      // The base header supplies the toolbar; only its look and navigation are changed here.
      val toolbar = getToolbar().toolbar
      toolbar.title(R.string.messaging_create_channel_title)
      toolbar.setTitleTextAppearance(toolbar.context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
      toolbar.setNavigationIcon(R.drawable.ic_close_grey)
      toolbar.setNavigationOnClickListener {
        // Closing goes through the activity's back handling.
        ui.owner.requireActivity().onBackPressed()
      }
    }
  }
}
