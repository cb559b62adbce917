package app.timeline

import androidx.fragment.app.Fragment
import app.decoration.CardWidget
import app.util.dpToPx
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerSizeProvider : (Scope, ParametersHolder) -> CardWidget {

    /**
     * 12dp in pixels; requireActivity throws when the fragment is not attached.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CardWidget(
        scope.get<Fragment>().requireActivity().dpToPx(12)
    )
}
