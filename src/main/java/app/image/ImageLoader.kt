package app.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.quaranix.messenger.android.CoyoApplication
import util.toAbsoluteUrl

/**
 * Loads images into views.
 */
class ImageLoader {
    /** The image at [url] (Glide), to put into a view. */
    fun load(url: String): RequestBuilder<Drawable> = Glide.with(CoyoApplication.instance()).load(url)

    /** Fetches a user's avatar at the size it is shown (its own size before the view is laid out), so that it is at hand when shown. */
    fun loadAvatar(name: String, userId: String, avatarUrl: String?, width: Int, height: Int) {
        avatarUrl?.let { load(it.toAbsoluteUrl()).run { if (width > 0 && height > 0) preload(width, height) else preload() } }
    }
}
