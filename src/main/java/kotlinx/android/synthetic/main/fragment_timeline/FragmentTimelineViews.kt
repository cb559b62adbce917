/*
 * Gives fragments property access to fragment_timeline's views. Every read calls requireView and
 * findViewById again, so nothing is cached, and a read throws when the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_timeline

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaranix.cariweb.engage.android.R

// The views of layout fragment_timeline, by id, as the fragment reads them.
val Fragment.timelineFragmentRecyclerView: RecyclerView get() = requireView().findViewById(R.id.timelineFragmentRecyclerView)
val Fragment.timelineSwipeRefreshLayout: SwipeRefreshLayout get() = requireView().findViewById(R.id.timelineSwipeRefreshLayout)
/**
 * This is typed as a plain View, so callers need a cast to use anything beyond View methods.
 */
val Fragment.itemCountTextView: View get() = requireView().findViewById(R.id.itemCountTextView)
