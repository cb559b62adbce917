package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads images into views (Glide).
 */
class ImageLoader(private val context: Context) {
    fun load(url: String): RequestBuilder<Drawable> = Glide.with(context).load(url)
}
