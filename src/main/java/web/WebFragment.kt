package web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import app.base.BaseFragment
import listeners.LinkHandler
import java.lang.ref.WeakReference

/** A screen whose content shows in WebViews: their settings, clients, script bridge and cookies. */
abstract class WebFragment(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId) {

    /** The pages' client: a tapped link goes to [linkHandler] when one is set, else it loads in the view. */
    class WebClient : WebViewClient() {
        var linkHandler: LinkHandler? = null

        fun attach(webView: WebView) {
            webView.webViewClient = this
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            linkHandler?.openLink(request.url.toString()) != null
    }

    /** The pages' script bridge: a page asks it to open a link, which the bound screen does. */
    class ScriptHandler {
        private var webView: WeakReference<WebView>? = null
        private var context: LinkHandler? = null

        fun bindWebView(webView: WeakReference<WebView>) {
            this.webView = webView
        }

        fun bindContext(context: LinkHandler) {
            this.context = context
        }

        @JavascriptInterface
        fun openLink(url: String) {
            webView?.get()?.post { context?.openLink(url) }
        }
    }

    private val webClient by lazy { WebClient() }
    private val scriptHandler by lazy { ScriptHandler() }

    val webChromeClient by lazy { WebChromeClient() }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    fun webClient() = webClient

    fun scriptHandler() = scriptHandler

    /** The calls the script bridge offers the pages. */
    fun javascriptCallbacks() = listOf("openLink")

    fun javascriptInterfaceName() = "AndroidJavascriptBridge"

    /** What the script bridge's calls act on: this screen's links. */
    fun scriptContext(): LinkHandler = object : LinkHandler {
        override fun openLink(url: String?) {
            url?.let(linkOpener::navigate)
        }
    }

    fun cookieManager(): CookieManager = CookieManager.getInstance()
}
