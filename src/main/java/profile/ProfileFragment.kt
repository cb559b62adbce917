package profile

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.chat.message.SharedPrefsStorage
import chat.ChatFragment
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import databinding.ProfileBinding
import errors.ErrorHandler
import image.ImageLoader
import kotlinx.coroutines.CoroutineDispatcher
import observers.ObserverCallback
import util.toAbsoluteUrl
import java.util.concurrent.Executor

/**
 * The signed-in user's profile, over the home: the cover, the avatar (AvatarFragment) and the name. A tap on
 * the avatar or the cover picks a new picture or removes it (ProfileViewModel.saveImage); a failure shows in the error text.
 */
class ProfileFragment() : Fragment(R.layout.fragment_profile) {
    var adapter: ChatFragment.ChatAdapter? = null

    /** As the post composer's scope makes it (createitem.ItemDependenciesFactory); nothing reads these yet. */
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, owner: LifecycleOwner, dbExecutor: Executor, dbDispatcher: CoroutineDispatcher,
                prefs: SharedPrefsStorage, errorHandler: ErrorHandler, api: CoyoApiInterface, imageLoader: ImageLoader) : this()

    private val viewModel: ProfileViewModel by activityViewModels()

    /** The image being picked: 0 the avatar, 1 the cover. */
    private var picking = 0

    private val pick = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.saveImage(picking, uri, requireContext().contentResolver, requireContext().cacheDir)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cover = view.findViewById<ImageView>(R.id.profileCover)
        viewModel.profile.observe(viewLifecycleOwner) { me ->
            view.findViewById<TextView>(R.id.profileName).text = me.displayName
            me.cover?.let { app.image.ImageLoader().load(it.toAbsoluteUrl()).into(cover) } ?: cover.setImageDrawable(null)
        }
        viewModel.error.observe(viewLifecycleOwner, ObserverCallback(ProfileBinding(view)))
        view.findViewById<View>(R.id.profileAvatar).setOnClickListener { changeImage(0) }
        cover.setOnClickListener { changeImage(1) }
        viewModel.load()
    }

    private fun changeImage(type: Int) {
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(R.string.profile_pick_image), getString(R.string.profile_remove_image))) { _, which ->
                if (which == 0) {
                    picking = type
                    pick.launch("image/*")
                } else viewModel.saveImage(type, null, requireContext().contentResolver, requireContext().cacheDir)
            }.show()
    }

    companion object {
        /** Shows the profile over the [activity]'s screen; back closes it. */
        fun open(activity: FragmentActivity) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment()).addToBackStack(null).commit()
        }
    }
}
