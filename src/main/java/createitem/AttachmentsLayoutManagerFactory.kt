/*
 * Koin definition that builds a horizontal LinearLayoutManager bound to the scope's
 * CreateTimelineItemActivity. The module registers it under the "AttachmentsLayoutManager"
 * qualifier.
 */
package createitem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AttachmentsLayoutManagerFactory: (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager {
        // Passing false keeps the items in start-to-end order.
        return LinearLayoutManager(scope.get<CreateTimelineItemActivity>(), RecyclerView.HORIZONTAL, false)
    }
}
