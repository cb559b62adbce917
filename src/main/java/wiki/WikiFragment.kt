package wiki

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

/** Compiling skeleton of the wiki screen: only what RefreshListener kind 1 calls. */
class WikiFragment : Fragment() {
    lateinit var viewModel: Model

    class Model {
        val articles = MutableLiveData<PagedList<Any>>()
    }
}
