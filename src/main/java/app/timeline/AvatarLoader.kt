package app.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import model.MessageAuthor
import util.toAbsoluteUrl

/** Shows an author's avatar picture, or the initials of the name when there is no picture. */
class AvatarLoader(private val imageLoader: ImageLoader) {
    fun load(author: MessageAuthor, image: ImageView, initials: TextView) {
        initials.text = author.name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }
        val url = author.avatarUrl
        initials.visibility = if (url == null) View.VISIBLE else View.GONE
        image.visibility = if (url == null) View.GONE else View.VISIBLE
        if (url != null) imageLoader.load(url.toAbsoluteUrl()).into(image)
    }
}
