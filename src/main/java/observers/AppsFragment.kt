/*
 * Shows a sender's apps as a list of names, headed by the display name of the sender's page. The
 * fragment-scoped AppsViewModel loads the apps once, and its names LiveData feeds
 * ObserverCallback, which fills the view model's apps list. The adapter redraws whenever the view
 * model's changes fires. A row's text comes from apps and its tap from loaded at the same
 * position, so both lists must keep the same order. The heading follows PageRepository's page flow
 * for as long as the view lives.
 */
package observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel2.PageRepository
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscription.PageActivity
import databinding.AdapterItemAllAppsBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** A page's (or workspace's) apps, the sender [SENDER_ID]'s, under its name; a tapped app opens its screen. */
class AppsFragment : Fragment(R.layout.fragment_apps) {
    val viewModel: Lazy<AppsViewModel> = lazy { ViewModelProvider(this).get(AppsViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a SENDER_ID string in the arguments, the !! throws and the view is never set up.
        val senderId = requireArguments().getString(SENDER_ID)!!
        val adapter = AppsAdapter()
        view.findViewById<RecyclerView>(R.id.appsList).also { it.layoutManager = LinearLayoutManager(requireContext()) }.adapter = adapter
        viewModel.value.changes.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // Kind 0 appends the names it is given, and the names are given again to a new view.
        viewModel.value.apps.clear()
        viewModel.value.names(senderId).observe(viewLifecycleOwner, ObserverCallback(this))
        viewLifecycleOwner.lifecycleScope.launch {
            // An emission whose data is null leaves the heading unchanged.
            get<PageRepository>().getPage(senderId).collect { page -> page.data?.let { view.findViewById<TextView>(R.id.appsPageName).text = it.displayName } }
        }
    }

    /** The rows: each app's name. */
    inner class AppsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = viewModel.value.apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(AdapterItemAllAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = viewModel.value.apps[position]
            // If the host is not a PageActivity, the safe cast makes the tap do nothing.
            holder.itemView.setOnClickListener { (activity as? PageActivity)?.openApp(viewModel.value.loaded[position]) }
        }
    }

    companion object {
        const val SENDER_ID = "senderId"
    }
}
