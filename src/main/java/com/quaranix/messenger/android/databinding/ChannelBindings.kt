package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.quaranix.cariweb.engage.android.R

/** The attachments layout's one binding, under the name its screen imports. */
typealias ActivityChannelAttachmentsBinding = databinding.ActivityChannelAttachmentsBinding

/** Binding of view_detail_screen_toolbar: the button and title of a detail screen's toolbar. */
class ViewDetailScreenToolbarBinding private constructor(root: View) : LayoutBinding(root) {
    val toolbarButton: ImageButton = root.findViewById(R.id.toolbarButton)
    val toolbarTitle: TextView = root.findViewById(R.id.toolbarTitle)

    companion object {
        @JvmStatic
        fun bind(view: View) = ViewDetailScreenToolbarBinding(view)
    }
}
