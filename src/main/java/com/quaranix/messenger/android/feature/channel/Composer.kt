package com.quaranix.messenger.android.feature.channel

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A channel's message composer: its [input] holds the text being written. */
class Composer {
    private val input = Input()

    fun input() = input

    class Input {
        /** The text, each time it changes; the latest is kept for those who come later. */
        @JvmField
        val changes: BehaviorSubject<String> = BehaviorSubject.create()

        fun setMessage(message: String) = changes.onNext(message)
    }
}
