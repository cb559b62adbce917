package app.base

import android.content.Context
import android.content.Intent
import android.net.Uri

object Links {
    /**
     * Opens the url in the browser. The title and MIME type are optional: null with their bit set
     * in defaults (2 and 4) leaves them out.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String, title: String?, type: String?, defaults: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (defaults and 4 == 0 && type != null) intent.setDataAndType(Uri.parse(url), type) else intent.data = Uri.parse(url)
        if (defaults and 2 == 0 && title != null) intent.putExtra(Intent.EXTRA_TITLE, title)
        context.startActivity(intent)
    }
}
