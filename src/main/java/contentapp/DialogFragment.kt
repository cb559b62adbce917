package contentapp

import androidx.fragment.app.Fragment

/** A content app's screen that shows its messages in a dialog. */
open class DialogFragment : Fragment()
