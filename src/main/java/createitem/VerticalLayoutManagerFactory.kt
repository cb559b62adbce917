/*
 * Koin definition that builds a vertical LinearLayoutManager from whichever Activity the scope
 * resolves. The module registers it under "LinkPreviewsLayoutManager".
 */
package createitem

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VerticalLayoutManagerFactory: (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager {
        return LinearLayoutManager(scope.get<Activity>(), RecyclerView.VERTICAL, false)
    }
}
