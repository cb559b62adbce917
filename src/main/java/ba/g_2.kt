package ba

import android.os.Bundle
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** koin-android's Scope.getViewModel: the scope's view model, kept in the owner's store. */
object g_2 {
    fun <T : ViewModel> l(
        scope: Scope, qualifier: Qualifier?, state: (() -> Bundle)?, owner: () -> Any,
        clazz: KClass<T>, parameters: (() -> ParametersHolder)?,
    ): T = scope.getViewModel(qualifier, state, { owner() as ViewModelOwner }, clazz, parameters)
}
