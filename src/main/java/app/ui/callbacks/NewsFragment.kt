package app.ui.callbacks

import androidx.fragment.app.Fragment

open class NewsFragment : Fragment() {
    val linkProvider by lazy { LinkProvider(requireContext()) }
}
