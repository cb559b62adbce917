package com.quaranix.messenger.android.di.application

import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/** Glide's options for an image shown with a view's scale type. */
object ImageRequestOptions {
    /** Cropped to fill the view for CENTER_CROP, else fitted inside it. */
    @JvmStatic
    fun from(scaleType: ImageView.ScaleType): RequestOptions =
        if (scaleType == ImageView.ScaleType.CENTER_CROP) RequestOptions().centerCrop() else RequestOptions().fitCenter()
}
