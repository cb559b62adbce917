package app.channel

class TextCallback
