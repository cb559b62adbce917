package app.ui.callbacks

import android.content.Context
import app.di.instanceUrl

/** Links to the instance: its host comes from the instance-URL setting. */
class LinkProvider(private val context: Context) {
    val config: Config get() = Config(instanceUrl(context).substringAfter("://").trimEnd('/'))

    class Config(private val host: String) {
        fun host() = host
    }
}
