package ui

import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse

/** The base of the view models of a page-like target (an article, a wiki page): what the user may do there and the target's id. */
abstract class BasePageViewModel : ViewModel() {
    var permissions: PermissionsResponse? = null
    /** The id of the target itself, once known (a link may name it by slug). */
    var realTargetId: String? = null
}
