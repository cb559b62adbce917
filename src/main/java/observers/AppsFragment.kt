package observers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The list of content apps. */
class AppsFragment : Fragment() {
    val viewModel: Lazy<AppsViewModel> = lazy { ViewModelProvider(this).get(AppsViewModel::class.java) }
}
