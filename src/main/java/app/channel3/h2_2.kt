package app.channel3

/** ErrorConsumer, under the name the foreground handler gives it. */
typealias h2_2 = ErrorConsumer
