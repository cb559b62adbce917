package app.timeline.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.TextCallback
import app.image.ImageLoader
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import feed.FeedNavigator
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** A timeline item's details screen: what its screens share to show the item. */
abstract class BaseTimelineFragment : Fragment() {

    val resourceProvider by lazy { ResourceProvider(requireContext(), viewModel().webSocketEvents) }

    val textFormatter = TextFormatter()

    fun textFormatter() = textFormatter

    /** Told the item's text when the text, not a link in it, is tapped. */
    val textClickHandler = TextCallback { }

    val imageLoader = ImageLoader()

    fun imageLoader() = imageLoader

    val linkPreviewLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val linkPreviewItemDecoration by lazy { DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) }

    fun linkPreviewItemDecoration() = linkPreviewItemDecoration

    fun itemDecoration() = linkPreviewItemDecoration

    lateinit var previewsAdapter: TimelinePreviewAdapter

    /** Opens the item's images. */
    lateinit var navigator: FeedNavigator

    fun viewModel() = getViewModel<TimelineDetailsViewModel>()

    /** Shows the item named in the arguments, from the store, and again as it changes. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        previewsAdapter = TimelinePreviewAdapter(imageLoader, textClickHandler)
        viewModel().item.observe(viewLifecycleOwner) { it?.let(::bindTimelineItem) }
        viewModel().load(requireArguments().getString("itemId")!!, TextCallback { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) })
    }

    open fun bindTimelineItem(timelineItem: TimelineDetailsViewModel.TimelineItemState) {}

    /** The screen's texts, and the server's socket events about the item. */
    class ResourceProvider(private val context: Context, val events: LiveData<WebSocketResponse?>) {

        fun getString(@StringRes id: Int): String = context.getString(id)
    }

    /** An item's text as shown. */
    class TextFormatter {
        fun format(text: String): CharSequence = text.trim()
    }
}
