package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.Resource
import entity.BlogArticleEntity

/** A blog article. */
class ArticleFragment : NewsFragment() {
    class ArticleViewModel : ViewModel() {
        @JvmField val articleLiveData = MutableLiveData<Resource<BlogArticleEntity>>()
    }

    fun viewModel(): ArticleViewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
}
