/*
 * Binds the PopupPresenter type to a PopupWindowPresenter built on the Koin Android context, so
 * callers asking for PopupPresenter receive that implementation.
 */
package app.di

import app.popup.PopupPresenter
import app.popup.PopupWindowPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PopupPresenterProvider : (Scope, ParametersHolder) -> PopupPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PopupWindowPresenter(scope.androidContext())
}
