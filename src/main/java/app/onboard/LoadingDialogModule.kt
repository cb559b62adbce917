/*
 * A Koin definition that builds a CoyoLoadingDialog for the OnBoardingActivity resolved from the
 * scope, passing that activity both directly and wrapped in a WeakReference. If the scope cannot
 * resolve the activity, get throws.
 */
package app.onboard

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import java.lang.ref.WeakReference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadingDialogModule : (Scope, ParametersHolder) -> CoyoLoadingDialog {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CoyoLoadingDialog {
    val activity = scope.get<OnBoardingActivity>()
    return CoyoLoadingDialog(activity, WeakReference(activity))
  }
}
