package kotlinx.android.synthetic.main.view_search_toolbar.view

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.quaranix.cariweb.engage.android.R

/** The views of layout view_search_toolbar, looked up under the view that holds them. */
val View.searchToolbar: FrameLayout get() = findViewById(R.id.searchToolbar)
val View.searchToolbarSearch: Toolbar get() = findViewById(R.id.searchToolbarSearch)
val View.searchEditTextSearch: EditText get() = findViewById(R.id.searchEditTextSearch)
