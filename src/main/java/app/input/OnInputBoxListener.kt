/*
 * A single-method callback that receives content as a Uri.
 */
package app.input

import android.net.Uri

interface OnInputBoxListener {
    fun onContentReceived(uri: Uri)
}
