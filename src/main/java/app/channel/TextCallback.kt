package app.channel

fun interface TextCallback {
    fun onText(text: String)
}
