package app.input

import android.net.Uri

/** Hands media picked for the input to onContentSelected. */
class MediaInputController(@JvmField val onContentSelected: (Uri) -> Unit)
