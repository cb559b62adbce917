/*
 * Creates the loading dialog for the scope's fragment. The fragment's activity is passed to the
 * dialog both directly and through a weak reference.
 */
package app.createchannel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.quaranix.messenger.android.views.CoyoLoadingDialog

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import java.lang.ref.WeakReference

object LoadingDialogFactory : (Scope, ParametersHolder) -> CoyoLoadingDialog {

  override fun invoke(scope: Scope, parameters: ParametersHolder): CoyoLoadingDialog {
    val fragment: Fragment = scope.get()
    // Throws if the fragment is not attached to an activity when the dialog is first requested.
    val fragmentActivity: FragmentActivity = fragment.requireActivity()

    return CoyoLoadingDialog(fragmentActivity, WeakReference<FragmentActivity>(fragmentActivity))
  }
}
