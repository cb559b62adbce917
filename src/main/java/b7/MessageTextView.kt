package b7

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** The text of a system message in a channel's list. */
class MessageTextView(context: Context) : AppCompatTextView(context)
