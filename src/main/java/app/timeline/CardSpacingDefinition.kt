/*
 * Koin definition that builds a SpaceItemDecoration with a spacing of 12 run through dpToPx on the
 * scoped fragment's activity. requireActivity throws if the fragment is detached.
 */
package app.timeline

import androidx.fragment.app.Fragment
import app.widget.SpaceItemDecoration
import app.util.dpToPx
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardSpacingDefinition : (Scope, ParametersHolder) -> SpaceItemDecoration {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = SpaceItemDecoration(
        scope.get<Fragment>().requireActivity().dpToPx(12)
    )
}
