package app.channel

interface TextCallback {
    fun onText(text: String)
}
