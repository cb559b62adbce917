/*
 * Stacks one ImageView per attachment vertically, loading each image's absolute URL through the
 * given image loader.
 */
package app.timeline.details

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.image.ImageLoader
import com.quaranix.messenger.android.io.persistence.data.Attachment
import util.toAbsoluteUrl

/** A timeline item's images, one below the other. */
class ImageGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setImages(images: List<Attachment>, imageLoader: ImageLoader, placeholder: Any?) {
        // Clears the previous images so that rebinding does not stack duplicates; an attachment
        // without a url still gets an empty view.
        removeAllViews()
        images.forEach { image ->
            addView(ImageView(context).also { view -> image.url?.let { imageLoader.load(it.toAbsoluteUrl()).into(view) } })
        }
    }
}
