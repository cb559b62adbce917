package app.observers

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.contactlist.ContactSearchViewModel
import app.model.ContactMessage

/** Hands each page list of a search to the view model's results. */
class TargetObserver(private val viewModel: ContactSearchViewModel) : Observer<PagedList<ContactMessage>> {
    override fun onChanged(results: PagedList<ContactMessage>?) {
        viewModel.searchResults.value = results
    }
}
