package profile

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.chat.message.SharedPrefsStorage
import app.profile.ui.ImageUploadFunction
import app.profile.ui.ProfileImageController
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import model.MessageAuthor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import util.ResponseUtils
import java.io.File

/**
 * The signed-in user's profile, as the profile screen and the home's avatar show it (the name, the avatar
 * and the cover), and the last failure to change an image.
 */
class ProfileViewModel : ViewModel(), KoinComponent {
    val profile = MutableLiveData<ContactResponse>()
    val author = profile.map { MessageAuthor(it.displayName, it.id, it.avatar) }
    val error = MutableLiveData<String?>()
    private val images by lazy { ProfileImageController(get(), get(), Schedulers.io()) }
    private val disposables = CompositeDisposable()

    fun load() = viewModelScope.launch {
        try {
            ResponseUtils.body(get<CoyoApiInterface>().getContact(get<SharedPrefsStorage>().getUserId()))?.let { profile.value = it }
        } catch (e: Exception) {
            error.value = e.message
        }
    }

    /** The picked image ([picked] copied into [folder] first; none removes it) sent as the avatar (type 0) or the cover (1); then the profile again. */
    fun saveImage(type: Int, picked: Uri?, resolver: ContentResolver, folder: File) {
        disposables.add(Single.fromCallable {
            picked?.let { uri ->
                File(folder, "profile-" + uri.lastPathSegment).apply { resolver.openInputStream(uri)!!.use { input -> outputStream().use { input.copyTo(it) } } }.path
            }.orEmpty()
        }.subscribeOn(Schedulers.io()).flatMap { ImageUploadFunction(images, true, it, type).apply(it) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ load() }, { error.value = it.message }))
    }

    override fun onCleared() = disposables.clear()
}
