package app.ui.callbacks

import androidx.fragment.app.Fragment

/** Compiling skeleton of the news screen: only what RefreshListener kind 5 calls. */
class CallbacksFragment : Fragment() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun reload()
    }
}
