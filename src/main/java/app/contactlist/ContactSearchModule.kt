package app.contactlist

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.NewColleague
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.concurrent.Executor

/** RxJava 2's scheduler of the main thread. */
val mainThreadScheduler: Scheduler = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

/** What a contact search fragment gets: its view model, list layout, letter headers and the main thread's and database's schedulers. */
val contactSearchModule = module {
    single(named("MainScheduler")) { mainThreadScheduler }
    single(named("DbScheduler")) { Schedulers.from(get<Executor>(named("DbExecutor"))) }
    // The group member picker's screen: its fragment's definitions are in app.contactselect.contactsModule.
    scope<com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity> {}
    factory { (fragment: Fragment) -> LinearLayoutManager(fragment.requireContext()) }
    factory { (adapter: com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter<app.model.ContactMessage, *>, fragment: Fragment) ->
        ContactsHeaderDecoration(fragment.requireContext(), adapter)
    }
    factory { (showSelf: Boolean) ->
        ContactSearchViewModel(get(named("MainScheduler")), get(), get(), get(), MutableLiveData<PagedList<NewColleague>>(), get(), get<Executor>(named("DbExecutor")), get(), showSelf)
    }
}
