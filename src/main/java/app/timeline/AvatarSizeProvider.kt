package app.timeline

import androidx.fragment.app.Fragment
import app.decoration.TextWidget
import app.util.dpToPx
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AvatarSizeProvider : (Scope, ParametersHolder) -> TextWidget {

    /**
     * requireActivity throws if the fragment is detached; 4dp is converted with its density.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TextWidget(
        scope.get<Fragment>().requireActivity().dpToPx(4),
        0
    )
}
