package com.quaranix.messenger.android.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.timeline.ClickDispatcher
import com.quaranix.messenger.android.io.persistence.data.Attachment

/** A list of attachment documents; a click opens one. */
class AttachmentDocs(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val nameView = TextView(context).also { addView(it) }

    /** Shows the attachment's name; a click opens it. */
    fun setAttachment(attachment: Attachment) {
        nameView.text = attachment.displayName ?: attachment.name
        setOnClickListener(ClickDispatcher(this, attachment))
    }

    companion object {
        /** Opens the document with the app that views its type. */
        fun openAttachment(docs: AttachmentDocs, attachment: Attachment, view: View) {
            val url = attachment.downloadUrl ?: return
            docs.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

/** An attachment shown with its preview; a click opens the image. */
open class AttachmentWithPreview(context: Context, @JvmField val mOpenImageHandler: OpenImageHandler) : LinearLayout(context) {
    interface OpenImageHandler {
        fun openImage(url: String, fileName: String?)
    }
}
