package overview

import androidx.fragment.app.Fragment

/** Compiling skeleton of an overview screen: only what RefreshListener kind 6 calls. */
class OverviewFragment : Fragment() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun reload()
    }
}
