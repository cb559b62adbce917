package app.timeline

import android.view.View
import androidx.fragment.app.Fragment

/** A message author's avatar: the picture, or the initials while there is none. */
class AvatarFragment : Fragment() {
    val avatarLoader = AvatarLoader(app.image.ImageLoader())

    val rootView: View get() = requireView()

}
