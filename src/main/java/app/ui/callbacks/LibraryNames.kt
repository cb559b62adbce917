package app.ui.callbacks

import androidx.fragment.app.Fragment

// The library members this package calls under other names, joined to the real ones.

/** Fragment.getActivity. */
fun Fragment.Z() = activity
