package com.quaranix.messenger.android.feature.documents

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.DocumentItem
import app.repository.DocumentsRepository
import com.quaranix.cariweb.engage.android.R
import databinding.FragmentDocumentsAppBinding
import files.FilesAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A documents app's folder: its files, folders first, with their uploaders; a tapped file is
 * downloaded and opened, a tapped folder opens over it (back returns); more load at the end of the
 * list, and a refresh loads the folder again.
 * The arguments name the sender ([SENDER_ID]) and the folder ([FOLDER_ID]).
 */
class DocumentsAppFragment : Fragment(R.layout.fragment_documents_app) {

    private val repository: DocumentsRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDocumentsAppBinding.bind(view)
        val senderId = requireArguments().getString(SENDER_ID)!!
        val folderId = requireArguments().getString(FOLDER_ID)!!
        val adapter = FilesAdapter(FilesAdapter.Downloads(this)) { folder ->
            parentFragmentManager.beginTransaction().replace(id, DocumentsAppFragment().apply {
                arguments = bundleOf(SENDER_ID to senderId, FOLDER_ID to folder.id)
            }).addToBackStack(null).commit()
        }
        binding.documentList.layoutManager = LinearLayoutManager(requireContext())
        binding.documentList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            repository.observeFiles(senderId, folderId, SORT, false, null).collect { adapter.submitList(it.data.orEmpty().map(DocumentItem::file)) }
        }
        val load = {
            viewLifecycleOwner.lifecycleScope.launch {
                repository.initialLoad(senderId, folderId, SORT)
                binding.swipeRefresh.isRefreshing = false
            }
        }
        binding.swipeRefresh.setOnRefreshListener { load() }
        binding.documentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && dy > 0) {
                    viewLifecycleOwner.lifecycleScope.launch { repository.saveFile(senderId, folderId, false) }
                }
            }
        })
        load()
    }

    companion object {
        const val SENDER_ID = "senderId"
        const val FOLDER_ID = "folderId"
        /** Folders first. */
        const val SORT = "folder,DESC"
    }
}
