/*
 * Koin definition that builds a GridSpaceItemDecoration from 4 run through dpToPx on the scoped
 * fragment's activity, plus a second argument of 0. The fragment must be attached.
 */
package app.timeline

import androidx.fragment.app.Fragment
import app.widget.GridSpaceItemDecoration
import app.util.dpToPx
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemSpacingDefinition : (Scope, ParametersHolder) -> GridSpaceItemDecoration {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = GridSpaceItemDecoration(
        scope.get<Fragment>().requireActivity().dpToPx(4),
        0
    )
}
