/*
 * Lays out the create-channel screen on top of the shared contact list UI. createContent stacks
 * three parts vertically: an 80dp strip holding the hint text and a horizontal list of
 * selected-contact chips, a 1dp divider, and the base contact list from the superclass. It also
 * adds a floating next button to the coordinator layout. The button is anchored to the base
 * empty-state view and calls the owner's onNextClicked. The chip list's adapter and layout manager
 * come from the owning fragment, so those must exist before createContent runs. createHeader keeps
 * the superclass header and only sets the toolbar's title, back icon and back action.
 */
package app.contactselect

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.contactlist.ContactsListUi
import app.toolbar.title
import app.ui.regularTypeface
import com.quaranix.cariweb.engage.android.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design._CoordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class CreateChannelScreen : ContactsListUi<BaseGroupContactsFragment>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var selectedContactsListView: RecyclerView
    lateinit var nextButton: FloatingActionButton
    lateinit var emptyTextView: TextView

    /**
     * Returns the same chip RecyclerView that createContent assigns, so it must not be called
     * before then.
     */
    fun chipsList() = selectedContactsListView

    /** Shown while nothing is selected. */
    val nothingSelectedHintView get() = emptyTextView

    override fun createContent(parent: ViewManager, ui: AnkoContext<BaseGroupContactsFragment>): View {
        val layout = parent.verticalLayout {
            relativeLayout {
                // The hint and the chip list are both centred in the same RelativeLayout, so they
                // overlap. The list is added later and is drawn above the hint.
                emptyTextView = textView {
                    id = R.id.create_group_selected_contacts_list_empty_text_view
                    textResource = R.string.messaging_create_channel_info
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textAppearance = R.style.TextAppearance_Coyo_Medium_Gray
                    typeface = regularTypeface
                }.lparams(wrapContent, wrapContent) {
                    centerInParent()
                    margin = dimen(R.dimen.content_margin_xl_half)
                }
                selectedContactsListView = recyclerView {
                    id = R.id.create_group_selected_contacts_list_view
                    // Both values are read from the owner once, at creation time.
                    layoutManager = ui.owner.selectedContactsLayoutManager
                    adapter = ui.owner.selectedContactsAdapter
                    // The horizontal padding insets the first and last chips from the screen
                    // edges.
                    horizontalPadding = dip(8)
                }.lparams(matchParent, wrapContent) {
                    centerInParent()
                }
            }.lparams(matchParent, dip(80))
            // Divider line between the selected contacts and the contacts list
            ankoView(::View, 0) {
                backgroundColorResource = R.color.divider_color
                // The lparams call after this block replaces these params with the same
                // match-parent-by-1dp size. Of the two background assignments, the later one sets
                // the colour that is shown.
                layoutParams = layoutParams?.apply {
                    width = matchParent
                    height = dip(1)
                } ?: ViewGroup.LayoutParams(matchParent, dip(1))
                backgroundColorResource = R.color.toolbar_border_color
            }.lparams(matchParent, dip(1))
            // As the last child with match-parent height, the base list fills the height left
            // below the 81dp strip and divider.
            super.createContent(this, ui).lparams(matchParent, matchParent)
        }
        // The button goes into the coordinator layout, not the vertical layout, so it floats over
        // the content.
        with(coordinatorLayout) {
            nextButton = floatingActionButton {
                id = R.id.next_button
                backgroundTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.action_color, null))
                imageResource = R.drawable.ic_check_white
                setOnClickListener {
                    ui.owner.onNextClicked()
                }
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.END or Gravity.BOTTOM
                margin = dimen(R.dimen.content_margin)
                // emptyState comes from the superclass. Anchoring to its bottom-end corner places
                // the button relative to that view.
                anchorId = emptyState.id
                anchorGravity = Gravity.END or Gravity.BOTTOM
            }
        }
        return layout
    }

    override fun createHeader(parent: _CoordinatorLayout, ui: AnkoContext<out BaseGroupContactsFragment>): View =
            super.createHeader(parent, ui).also {
                val toolbar = toolbarComponent.toolbar
                toolbar.title(R.string.messaging_create_channel_title)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey)
                toolbar.setNavigationOnClickListener {
                    ui.owner.onNavigationBack()
                }
            }

}
