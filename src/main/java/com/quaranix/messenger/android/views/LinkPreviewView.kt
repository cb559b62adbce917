package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import listeners.LinkMessageClickedHandler

/** A link or video preview: its domain, title and image; its layout holds the views. */
class LinkPreviewView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Shows a video preview: its title and address, no image or delete button; a click opens the video. */
    fun bindVideoPreview(video: VideoPreviewResponse, handler: LinkMessageClickedHandler) {
        val container = findViewById<View>(R.id.linkPreviewContainer)
        container.visibility = View.VISIBLE
        findViewById<TextView>(R.id.linkPreviewDomain).text = video.url
        findViewById<TextView>(R.id.linkPreviewTitle).text = video.title ?: video.url
        findViewById<ImageView>(R.id.linkPreviewImage).visibility = View.GONE
        findViewById<ImageView>(R.id.linkPreviewDelete).visibility = View.GONE
        container.setOnClickListener(ClickDispatcher(handler, video))
    }
}
