package createitem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AttachmentsLayoutManagerFactory: (Scope, DefinitionParameters) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinearLayoutManager {
        // One horizontal row in adapter order, unreversed; registered under the
        // AttachmentsLayoutManager qualifier.
        return LinearLayoutManager(scope.get<CreateTimelineItemActivity>(), RecyclerView.HORIZONTAL, false)
    }
}
