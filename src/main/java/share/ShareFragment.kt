package share

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.error.ErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Compiling skeleton of the shares screen: only what RefreshListener kind 3 calls. */
class ShareFragment : Fragment() {
    lateinit var viewModel: Model

    abstract class Model(val scheduler: Scheduler, val errorHandler: ErrorHandler) {
        val isRefreshing = MutableLiveData<Boolean>()
        val disposables = CompositeDisposable()
        abstract fun loadShares(): Observable<*>
    }
}
