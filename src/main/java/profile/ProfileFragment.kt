package profile

import androidx.fragment.app.Fragment
import chat.ChatFragment

/** A profile's paged items. */
class ProfileFragment : Fragment() {
    var adapter: ChatFragment.ChatAdapter? = null
}
