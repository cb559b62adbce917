package app.channel

fun interface TextCallback : listeners.LinkMessageClickedHandler {
    fun onText(text: String)

    /** A link or video preview's click hands its address on as text. */
    override fun onLinkClicked(url: String) = onText(url)
}
