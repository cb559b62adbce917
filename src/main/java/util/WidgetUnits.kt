package util

import android.content.res.Resources
import app.chat.message.SharedPrefsStorage
import org.koin.core.context.GlobalContext

/** Density-independent pixels in pixels. */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The address on the app's instance, when it is relative. */
fun String.toAbsoluteUrl(): String = UrlUtils.resolve(this, "https://" + GlobalContext.get().get<SharedPrefsStorage>().getHost() + "/")
