package app.image

import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.widget.ImageView
import android.widget.TextView
import app.chat.message.SharedPrefsStorage
import app.core.PreviewUrlBuilder
import app.files.PreviewManager
import app.timeline.AvatarLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.quaranix.messenger.android.CoyoApplication
import model.Contact
import model.MessageAuthor
import util.toAbsoluteUrl

/**
 * Loads images into views.
 */
class ImageLoader {
    /** Glide's requests, for the application's lifetime. */
    @JvmField
    val glide: RequestManager = Glide.with(CoyoApplication.instance())

    /** Builds the addresses of attachment previews on the instance the app is set to. */
    @JvmField
    internal val previewUrlBuilder = CoyoApplication.instance().let {
        PreviewUrlBuilder(SharedPrefsStorage(it, PreferenceManager.getDefaultSharedPreferences(it)), PreviewManager())
    }

    /** The image at [url] (Glide), to put into a view. */
    fun load(url: String): RequestBuilder<Drawable> = glide.load(url)

    /** Fetches a user's avatar at the size it is shown (its own size before the view is laid out), so that it is at hand when shown. */
    fun loadAvatar(name: String, userId: String, avatarUrl: String?, width: Int, height: Int) {
        avatarUrl?.let { load(it.toAbsoluteUrl()).run { if (width > 0 && height > 0) preload(width, height) else preload() } }
    }

    /** A contact's picture into [image], or its initials into [initials] while it has none. */
    fun loadAvatar(contact: Contact, image: ImageView, initials: TextView) =
        AvatarLoader(this).load(MessageAuthor(contact.displayName, contact.id, contact.imageUrls?.avatar), image, initials)
}
