package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.input.OnInputBoxListener

/** The message input; content it receives goes to onInputBoxListener. */
class InputBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onInputBoxListener: OnInputBoxListener? = null
}
