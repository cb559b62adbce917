package contentapp

import androidx.annotation.LayoutRes
import web.WebFragment

/** A content app's screen that shows its messages in a dialog (ObserverCallback kind 1). */
abstract class DialogFragment(@LayoutRes layoutId: Int) : WebFragment(layoutId)
