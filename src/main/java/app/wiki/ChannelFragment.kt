package app.wiki

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.Resource
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** A wiki article of a wiki app. */
class ChannelFragment : Fragment() {
    class WikiViewModel : ViewModel() {
        @JvmField val responseLiveData = MutableLiveData<Resource<AppResponse>>()
        @JvmField val articleLiveData = MutableLiveData<Resource<WikiArticle>>()
    }

    fun viewModel(): WikiViewModel = ViewModelProvider(this).get(WikiViewModel::class.java)
}
