package app.sending

import io.reactivex.rxjava3.functions.BiFunction

/** Pairs a message's text with the channel's first message time. */
object TimeWindowFunction : BiFunction<String, Long, Pair<String, Long>> {
    override fun apply(text: String, time: Long) = text to time
}
