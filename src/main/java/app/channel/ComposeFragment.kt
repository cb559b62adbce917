package app.channel

import androidx.fragment.app.Fragment

/** The screen where a message is written. */
class ComposeFragment : Fragment()
