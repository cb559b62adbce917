package contentapp

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/** Compiling skeleton of a content app's screen: only what RefreshListener kind 0 calls. */
class ContentAppFragment : Fragment() {
    lateinit var viewModel: Model

    abstract class Model : CoroutineScope {
        abstract suspend fun refresh(force: Boolean)
    }
}
