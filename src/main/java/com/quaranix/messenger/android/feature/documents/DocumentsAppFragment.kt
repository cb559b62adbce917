package com.quaranix.messenger.android.feature.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.DocumentItem
import app.repository.DocumentsRepository
import com.quaranix.cariweb.engage.android.R
import databinding.FragmentDocumentsAppBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A documents app's folder: its files, folders first, with their uploaders; more load at the end of
 * the list, and a refresh loads the folder again. The arguments name the sender ([SENDER_ID]) and
 * the folder ([FOLDER_ID]).
 */
class DocumentsAppFragment : Fragment(R.layout.fragment_documents_app) {

    private val repository: DocumentsRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDocumentsAppBinding.bind(view)
        val senderId = requireArguments().getString(SENDER_ID)!!
        val folderId = requireArguments().getString(FOLDER_ID)!!
        val adapter = DocumentsAdapter()
        binding.documentList.layoutManager = LinearLayoutManager(requireContext())
        binding.documentList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            repository.observeFiles(senderId, folderId, SORT, false, null).collect { adapter.submitList(it.data.orEmpty()) }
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

    /** The rows: a file's name and its uploader's. */
    class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.Holder>() {
        private val items = mutableListOf<DocumentItem>()

        fun submitList(list: List<DocumentItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.name.text = items[position].file.name
            holder.uploader.text = items[position].file.uploaderName
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val uploader: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        const val SENDER_ID = "senderId"
        const val FOLDER_ID = "folderId"
        /** Folders first. */
        const val SORT = "folder,DESC"
    }
}
