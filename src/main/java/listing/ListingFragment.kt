package listing

import androidx.fragment.app.Fragment

/** Compiling skeleton of a listing screen: only what RefreshListener kind 2 calls. */
class ListingFragment : Fragment() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun refresh()
    }
}
