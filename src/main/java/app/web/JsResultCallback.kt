package app.web

import android.webkit.ValueCallback
import timber.log.Timber

/** Receives the result of a script run in a web view, which is only logged. */
object JsResultCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Timber.d("Script result: $value")
    }
}
