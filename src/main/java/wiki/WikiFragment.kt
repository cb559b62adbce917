package wiki

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.TranslationsRepositoryImpl
import app.wiki.WikiArticleAdapter
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.feature.Navigator
import databinding.FragmentWikiAppBinding
import org.koin.android.ext.android.get

/**
 * A wiki app's articles: a row opens its article, its sender opens the sender's profile. The
 * arguments name the sender ([SENDER_ID]) and the wiki app ([APP_ID]).
 */
class WikiFragment : Fragment(R.layout.fragment_wiki_app) {

    val viewModel: WikiViewModel by lazy {
        ViewModelProvider(this, WikiViewModel.Factory(get(), requireArguments().getString(SENDER_ID)!!, requireArguments().getString(APP_ID)!!))
            .get(WikiViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentWikiAppBinding.bind(view)
        val activity = requireActivity()
        val adapter = WikiArticleAdapter(Navigator(activity, get()), TranslationsRepositoryImpl(activity.application))
        binding.articleList.layoutManager = LinearLayoutManager(activity)
        binding.articleList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.articles.value?.dataSource?.invalidate() }
        viewModel.articles.observe(viewLifecycleOwner) { articles ->
            binding.swipeRefresh.isRefreshing = false
            adapter.submitList(articles)
            // Later pages are added to the same list.
            articles.addWeakCallback(null, object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = adapter.submitList(articles)
                override fun onInserted(position: Int, count: Int) = adapter.submitList(articles)
                override fun onRemoved(position: Int, count: Int) = adapter.submitList(articles)
            })
        }
        binding.articleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val articles = viewModel.articles.value
                if (!recyclerView.canScrollVertically(1) && !articles.isNullOrEmpty()) articles.loadAround(articles.size - 1)
            }
        })
    }

    companion object {
        const val SENDER_ID = "senderId"
        const val APP_ID = "appId"
    }
}
