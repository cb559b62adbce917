package app.di2

import androidx.fragment.app.Fragment

/** A module's screen, whose view model RefreshListener kind 4 reloads. */
class ModuleScope : Fragment() {
    lateinit var viewModel: Model

    abstract class Model {
        abstract fun load(force: Boolean)
    }
}
