package attachments

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The spans of a row of the attachment grid. */
const val SPAN_COUNT = 3

/** The attachments screen's view model, and its grid's adapter and layout manager made for the activity. */
val attachmentsModule = module {
    viewModel { AttachmentsViewModel(get(), get(), get(named("DbExecutor"))) }
    factory { (activity: Activity) -> AttachmentsAdapter(activity) }
    factory { (activity: Activity) -> GridLayoutManager(activity, SPAN_COUNT) }
}
