package channeldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.channel.ChannelDetailsViewModel2
import app.contactlist.ContactSearchFragment
import app.contactlist.ContactsListUi
import app.extensions.inflateView
import app.image.ImageLoader
import app.model.ContactMessage
import com.quaranix.messenger.android.feature.contactlist.BaseContactsAdapter
import com.quaranix.messenger.android.feature.contactlist.ContactsAdapter
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import model.Contact
import observers.ObserverCallback
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * The contact search of a group channel's members screen: a tapped contact is added to the
 * channel named by the activity's "channelId" extra.
 */
class ChannelDetailsFragment : ContactSearchFragment() {

    private val adapter: BaseContactsAdapter<ContactMessage, *> by lazy { ContactsAdapter(this, requireActivity(), get<ImageLoader>()) }

    private val layout by lazy { ContactsListUi<ContactSearchFragment>() }

    private val loadingDialog by lazy { CoyoLoadingDialog(requireActivity(), WeakReference(requireActivity())) }

    val viewModel: ChannelDetailsViewModel2 by viewModel()

    override val contactsAdapter get() = adapter

    override val contactListLayout get() = layout

    fun loadingDialog() = loadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        contactListLayout.inflateView(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.actions.observe(this, ObserverCallback(this))
    }

    override fun onContactClicked(contact: Contact) {
        viewModel.addMember(requireActivity().intent.getStringExtra("channelId").orEmpty(), contact)
    }
}
