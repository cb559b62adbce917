package app.di2

import androidx.fragment.app.Fragment

/** Compiling skeleton of a module's screen: only what RefreshListener kind 4 calls. */
class ModuleScope : Fragment() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun load(force: Boolean)
    }
}
