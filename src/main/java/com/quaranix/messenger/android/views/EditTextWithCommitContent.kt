/*
 * Tells the keyboard that this text field accepts images, and wraps the input connection so that
 * content the keyboard commits is passed to a SwitchingCallback built on this view.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import app.di.SwitchingCallback
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

/** A text field that takes images from the keyboard and hands them to commitContentListener (SwitchingCallback kind 9). */
class EditTextWithCommitContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    /**
     * The default listener returns false for every commit, so content is reported as not handled
     * until another listener is assigned.
     */
    var commitContentListener: InputConnectionCompat.OnCommitContentListener =
        InputConnectionCompat.OnCommitContentListener { _, _, _ -> false }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // Without a base connection, null is returned and no image types are declared.
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*"))
        // The wrapper passes commitContent calls to the callback and all other calls to the base
        // connection.
        return InputConnectionCompat.createWrapper(connection, outAttrs, SwitchingCallback(this))
    }
}
