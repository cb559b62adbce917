/*
 * open stores the text in the arguments and shows the dialog. onViewCreated builds the view model
 * through an inline factory from Koin dependencies and feeds the text to the title binding. It
 * wires the chat list to the view model's contacts and the swipe layout to isRefreshing, then
 * starts one refresh. A tapped chat suspends on share and closes the dialog only when that returns
 * true.
 */
package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import contentapp.RefreshListener
import databinding.ShareBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import observers.ObserverCallback
import org.koin.android.ext.android.get

/**
 * Shares a text (a post's link) to one of the user's chats: the stored chats, read anew from the
 * server on opening and on a pull; a tap posts the text there and closes the screen.
 */
class ShareFragment : DialogFragment() {
    lateinit var viewModel: ShareViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_share, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory runs only when the fragment's ViewModelStore holds no ShareViewModel yet, so
        // after a rotation the existing one and its state are reused.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = ShareViewModel(get(), get(), Schedulers.io(), get()) as T
        }).get(ShareViewModel::class.java)
        val text = requireArguments().getString(ARG_TEXT).orEmpty()
        viewModel.title.observe(viewLifecycleOwner, ObserverCallback(ShareBinding(view)))
        viewModel.title.value = text
        // The coroutine runs in the fragment's lifecycleScope, so a share still running is
        // cancelled when the fragment is destroyed; if share returns false the dialog stays open.
        val chats = ChatFragment.ChatAdapter(get()) { channel ->
            lifecycleScope.launch { if (viewModel.share(channel.id, text)) dismiss() }
        }
        view.findViewById<RecyclerView>(R.id.shareChats).run {
            layoutManager = LinearLayoutManager(context)
            adapter = chats
        }
        viewModel.channels.observe(viewLifecycleOwner, ObserverCallback(viewModel))
        // The contacts' list is cast unchecked to PagedList<Any>, the type the chat adapter takes.
        @Suppress("UNCHECKED_CAST")
        viewModel.contacts.observe(viewLifecycleOwner) { chats.submitList(it as PagedList<Any>?) }
        val refresh = RefreshListener(this)
        view.findViewById<SwipeRefreshLayout>(R.id.shareSwipeRefresh).let { layout ->
            layout.setOnRefreshListener(refresh)
            viewModel.isRefreshing.observe(viewLifecycleOwner) { layout.isRefreshing = it }
        }
        // savedInstanceState is null only on first creation, so a recreated screen skips this
        // automatic refresh; a pull still triggers one.
        if (savedInstanceState == null) refresh.onRefresh()
    }

    companion object {
        private const val ARG_TEXT = "text"

        /** Opens the screen to share [text]. */
        fun open(fragmentManager: FragmentManager, text: String) =
            ShareFragment().apply { arguments = bundleOf(ARG_TEXT to text) }.show(fragmentManager, "ShareFragment")
    }
}
