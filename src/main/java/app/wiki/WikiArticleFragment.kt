/*
 * Shows a wiki article as the instance's web page, with the app's name as the toolbar title. The
 * article id and the app id come from the arguments, and both must be present. The article goes
 * into the view model at once. The app is then loaded in a coroutine tied to the view's lifecycle.
 * If no app is found, an error is stored and both the title and the page stay empty.
 */
package app.wiki

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.channel2.AppsRepository
import app.chat.message.SharedPrefsStorage
import app.di.SwitchingCallback
import app.repository.Resource
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * A wiki article ([ARTICLE_ID]) of a wiki app ([APP_ID]): its page on the instance, under the app's
 * name, with its options (SwitchingCallback kind 1: share).
 */
class WikiArticleFragment : Fragment(R.layout.fragment_wiki_article) {
    class WikiViewModel : ViewModel() {
        @JvmField val responseLiveData = MutableLiveData<Resource<AppResponse>>()
        @JvmField val articleLiveData = MutableLiveData<Resource<WikiArticle>>()
    }

    /**
     * ViewModelProvider returns the same instance on every call for as long as the fragment lives.
     */
    fun viewModel(): WikiViewModel = ViewModelProvider(this).get(WikiViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(R.id.wikiArticleToolbar)
        toolbar.menu.add(0, R.id.moreOptionsMenu, 0, R.string.wiki_article_options)
        toolbar.setOnMenuItemClickListener(SwitchingCallback(this))
        // A missing ARTICLE_ID argument throws here.
        val article = WikiArticle(requireArguments().getString(ARTICLE_ID)!!)
        viewModel().articleLiveData.value = Resource.Success(article)
        viewLifecycleOwner.lifecycleScope.launch {
            val app = get<AppsRepository>().dataSource.getApp(requireArguments().getString(APP_ID)!!)
            // A missing app is stored as an error with no content, and the coroutine stops before
            // the title or the page is set.
            viewModel().responseLiveData.value = if (app == null) Resource.Error(null) else Resource.Success(app)
            if (app == null) return@launch
            toolbar.title = app.name
            // The address joins the stored host, the app's sender type, its sender slug, its own
            // slug and the article id.
            view.findViewById<WebView>(R.id.wikiArticleWeb)
                .loadUrl("https://${get<SharedPrefsStorage>().getHost()}/${app.senderType}/${app.senderSlug}/apps/wiki/${app.slug}/view/${article.id}")
        }
    }

    companion object {
        const val APP_ID = "appId"
        const val ARTICLE_ID = "articleId"
    }
}
