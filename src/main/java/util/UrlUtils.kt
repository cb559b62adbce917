package util

import java.net.URI

/** Link addresses of widgets and slides. */
object UrlUtils {

    /** [url] as is when absolute, else resolved against [baseUrl]. */
    fun resolve(url: String, baseUrl: String): String = URI(baseUrl).resolve(url.trim()).toString()

    /** A video address to open in a viewer: an embedded YouTube player becomes its watch page. */
    fun videoUrl(url: String): String {
        val embedded = Regex("youtube(?:-nocookie)?\\.com/embed/([\\w-]+)").find(url) ?: return url
        return "https://www.youtube.com/watch?v=" + embedded.groupValues[1]
    }
}
