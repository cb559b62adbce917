package observers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.channel2.AppsRepository
import app.repository.Resource
import com.quaranix.messenger.android.feature.home.news.NewsFilter
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

/** A sender's apps: [loaded] from the server into the store, their names in [apps]; [changes] tells the list when they changed. */
class AppsViewModel(private val repository: AppsRepository = GlobalContext.get().get()) : ViewModel() {
    @JvmField
    val apps = mutableListOf<String?>()

    @JvmField
    val changes = Changes()

    /** The apps, in the order of their names. */
    var loaded: List<AppResponse> = emptyList()

    private var names: LiveData<List<String?>>? = null

    /** The names of the sender's apps, once the server answered (with the stored apps where it failed). */
    fun names(senderId: String): LiveData<List<String?>> = names ?: liveData<List<String?>> {
        loaded = repository.getAppsBySender(senderId, senderId, NewsFilter()).first { it !is Resource.Loading }.data.orEmpty()
        emit(loaded.map { it.name })
    }.also { names = it }

    class Changes : MutableLiveData<Unit>() {
        fun notifyChanged() = setValue(Unit)
    }
}
