/*
 * Shows rich-text HTML content in a WebView that the holder wires to the hosting WebFragment. bind
 * first configures the WebView with the fragment's web client, chrome client, script handler and
 * cookie handling. It then wraps the widget content in an HTML page styled with app colours and
 * loads it against the stored host. Link taps routed to onText go to the UrlNavigator.
 */
package app.widget.holder

import android.annotation.SuppressLint
import app.channel.TextCallback
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import databinding.RichTextWidgetBinding
import extensions.setupWebView
import images.ImageLoader
import intents.IntentHandler
import java.lang.ref.WeakReference
import navigation.UrlNavigator
import recycler.WidgetViewHolder
import app.repository.LiveDataProvider
import app.chat.message.SharedPrefsStorage
import web.WebFragment
import widgets.Widget

class RichTextWidgetHolder(
        val binding: RichTextWidgetBinding,
        val urlNavigator: UrlNavigator,
        navigator: Navigator,
        intentHandler: IntentHandler,
        imageLoader: ImageLoader,
        val translationsRepository: LiveDataProvider,
        val fragment: WebFragment,
        val sharedPrefsStorage: SharedPrefsStorage
) : WidgetViewHolder(binding.root), TextCallback {
    @SuppressLint("ResourceType")
    override fun bind(widget: Widget, position: Int) {
        val webView = binding.webView
        fragment.configureWebView(webView)
        val webClient = fragment.webClient()
        webClient.attach(webView)
        // RichTextLinkHandler gets this holder, so links in the page can come back through onText.
        webClient.linkHandler = RichTextLinkHandler(this)

        webView.setupWebView()
        webView.webViewClient = fragment.webClient()
        webView.webChromeClient = fragment.webChromeClient
        val scriptHandler = fragment.scriptHandler()
        scriptHandler.bindWebView(WeakReference(webView))
        fragment.javascriptCallbacks()
        fragment.javascriptInterfaceName()
        scriptHandler.bindContext(fragment.scriptContext())
        // Exposes the script handler to page JavaScript under the name AndroidJavascriptBridge.
        webView.addJavascriptInterface(scriptHandler, "AndroidJavascriptBridge")
        // Third-party cookies are allowed for this WebView.
        fragment.cookieManager().acceptThirdPartyCookies(webView)

        val data = widget.settings as WidgetSettings.RTEWidgetSettings

        // Reading a colour resource as a string gives its literal value such as "#ff112233", which
        // is why the ResourceType lint warning is suppressed.
        val accentColor = binding.root.resources.getString(R.color.action_color)
        val textColor = binding.root.resources.getString(R.color.n600)
        val positiveColor = binding.root.resources.getString(R.color.n35)

        // Drop the "#" and alpha prefix of the colour strings
        val accentColorHex = accentColor.substring(3, textColor.length)
        // Index 3 onward drops "#" and the two alpha digits, so "#ff112233" becomes "112233". Each
        // end index is taken from textColor, which fits when all three strings have the same
        // nine-character form.
        val positiveColorHex = positiveColor.substring(3, textColor.length)
        val textColorHex = textColor.substring(3, textColor.length)

        // The colours go into CSS as hex values. The widget content is inserted unescaped inside
        // the fr-view div, so it is rendered as HTML.
        val htmlDoc = """<html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
        <link rel="stylesheet" href="styles.css">
        <link rel="stylesheet" href="https://fonts.googleapis.com/css?family=Source+Sans+Pro" type="text/css">
    </head>
    <style>
        :root { --link-color: #${accentColorHex}; }
 a:visited { color: green !important; }        video { background-color: #${positiveColorHex}; }
        body { background-color: white; font-family: Source Sans Pro; font-size: 1em; color: #${textColorHex}; }
    </style>
    <div class="fr-view">${data.content}</div>
    </body>
</html>"""

        // With a base URL on the stored host, relative references such as styles.css resolve
        // against that host.
        binding.webView.loadDataWithBaseURL("https://${sharedPrefsStorage.host()}/", htmlDoc, "text/html", "utf-8", null)

        // Nested scrolling is turned off for the scroll view around the WebView.
        binding.richTextScrollView.isNestedScrollingEnabled = false
    }

    override fun onText(url: String) = urlNavigator.navigate(url)
}
