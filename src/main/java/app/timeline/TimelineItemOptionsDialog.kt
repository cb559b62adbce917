/*
 * Shows a list dialog of options for one timeline item. open stores the item's args, whether
 * delete is allowed and the callback, then shows the fragment; onCreateDialog builds the list from
 * those fields. Picking the one entry, present only when delete is allowed, hands the stored args
 * to the callback's onDeleteItem, and cancel just dismisses.
 */
package app.timeline

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import args.TimelineItemArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.cariweb.engage.android.R

/** The options of a timeline item: delete, offered only where the item allows it. */
class TimelineItemOptionsDialog : DialogFragment() {

    interface Callback {
        fun onDeleteItem(args: TimelineItemArgs)
    }

    private var args: TimelineItemArgs? = null
    private var canDelete = false
    private var callback: Callback? = null

    /**
     * The fields must be set before show, since onCreateDialog reads them.
     */
    fun open(fragmentManager: FragmentManager, args: TimelineItemArgs, canDelete: Boolean, callback: Callback?) {
        this.args = args
        this.canDelete = canDelete
        this.callback = callback
        show(fragmentManager, "TimelineItemOptionsDialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With canDelete false the list is empty, leaving only the cancel button.
        val options = if (canDelete) arrayOf(getString(R.string.timeline_item_delete)) else emptyArray()
        return MaterialAlertDialogBuilder(requireContext())
            .setItems(options) { _, _ -> args?.let { callback?.onDeleteItem(it) } }
            .setNegativeButton(R.string.shared_cancel, null)
            .create()
    }
}
