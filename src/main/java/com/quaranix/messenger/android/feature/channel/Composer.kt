package com.quaranix.messenger.android.feature.channel

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A channel's message composer: its [input] is the field the message is written in. */
class Composer(field: EditText) {
    private val input = Input(field)

    fun input() = input

    class Input(private val field: EditText) : TextWatcher {
        /** The text, each time it changes; the latest is kept for those who come later. */
        @JvmField
        val changes: BehaviorSubject<String> = BehaviorSubject.create()

        init {
            field.addTextChangedListener(this)
        }

        /** Shows [message] in the field, which passes it on as a change. */
        fun setMessage(message: String) = field.setText(message)

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) = changes.onNext(s.toString())
    }
}
