package app.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quaranix.cariweb.engage.android.R
import observers.ObserverCallback
import profile.ProfileViewModel

/** The signed-in user's avatar: the picture, or the initials while there is none (ObserverCallback kind 25). */
class AvatarFragment : Fragment(R.layout.view_avatar) {
    val avatarLoader = AvatarLoader(app.image.ImageLoader())

    val rootView: View get() = requireView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profile: ProfileViewModel by activityViewModels()
        profile.author.observe(viewLifecycleOwner, ObserverCallback(this))
        if (profile.profile.value == null) profile.load()
    }
}
