package app.keyboard

import android.widget.EditText
import b7.showKeyboard

/** Shows the keyboard for the field when run. */
class ShowKeyboardRunnable(private val editText: EditText) : Runnable {
    override fun run() = editText.showKeyboard()
}
