/*
 * Sets up a content app page. The view model, built with the app id taken from the arguments,
 * supplies the widgets, UI state, loading flag and delete results, all observed for the lifetime
 * of the view. The adapter receives each new widget list, StateObserver kinds 0 and 1 apply state
 * and loading to the binding, and swipes go to RefreshListener. A first refresh starts once
 * everything is wired.
 */
package contentapp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.cariweb.engage.android.R
import databinding.FragmentContentAppBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import observers.ObserverCallback
import org.koin.core.parameter.parametersOf

/** A content app's page: its widgets in a list, loaded in the content language, refreshed on swipe. */
class ContentAppFragment : DialogFragment(R.layout.fragment_content_app) {

    /**
     * parametersOf passes the app id to the module's view model definition. The id is null when
     * there are no arguments.
     */
    val viewModel: ContentAppViewModel by viewModel { parametersOf(arguments?.getString(APP_ID)) }

    lateinit var binding: FragmentContentAppBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentContentAppBinding.bind(view)
        val adapter = ContentAppAdapter(this)
        binding.widgetList.layoutManager = LinearLayoutManager(requireContext())
        binding.widgetList.adapter = adapter
        // The view's lifecycle stops these observers when the view is destroyed, even if the
        // fragment stays.
        viewModel.widgets.observe(viewLifecycleOwner) { adapter.widgets = it }
        viewModel.uiState.observe(viewLifecycleOwner, StateObserver(binding, 0))
        viewModel.loading.observe(viewLifecycleOwner, StateObserver(binding, 1))
        viewModel.deleteResult.observe(viewLifecycleOwner, ObserverCallback(this))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        // Started after the observers are registered, so its results reach them.
        viewModel.launch { viewModel.refreshContentAppWidgets(false) }
    }

    companion object {
        const val APP_ID = "appId"

        /**
         * Puts the app id under APP_ID, the key the view model reads.
         */
        fun newInstance(appId: String) = ContentAppFragment().apply { arguments = Bundle().apply { putString(APP_ID, appId) } }
    }
}
