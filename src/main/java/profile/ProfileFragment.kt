package profile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.chat.message.SharedPrefsStorage
import chat.ChatFragment
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import errors.ErrorHandler
import image.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor

/** A profile's paged items. */
class ProfileFragment() : Fragment() {
    var adapter: ChatFragment.ChatAdapter? = null

    /** As the post composer's scope makes it (createitem.ItemDependenciesFactory); nothing reads these yet. */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, owner: LifecycleOwner, dbExecutor: Executor, dbDispatcher: CoroutineDispatcher,
                prefs: SharedPrefsStorage, errorHandler: ErrorHandler, api: CoyoApiInterface, imageLoader: ImageLoader) : this()
}
