package callbacks

import app.onboard.HomeResultConsumer
import app.onboard.OnBoardingViewModel
import com.quaranix.cariweb.engage.android.R
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

/** The server's answer to a change of password: TaskFunction kind 3. */
typealias ChangePasswordResultMapper = app.channel3.TaskFunction

/**
 * End of the login chain. With the user name: the name is kept for the next login and the user
 * goes on as after any finished login. With the error callback: the error text shows (wrong
 * credentials for a 401, else the generic text) and the error is handled.
 */
class LoginResultHandler private constructor(
    private val kind: Int,
    private val viewModel: OnBoardingViewModel,
    private val argument: Any,
) : Consumer<Any> {
    constructor(viewModel: OnBoardingViewModel, userName: String) : this(0, viewModel, userName)
    constructor(viewModel: OnBoardingViewModel, errorCallback: (Boolean, Int) -> Unit) : this(1, viewModel, errorCallback)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        if (kind == 0) {
            viewModel.prefs.prefs.getString("username", "").set(argument as String)
            viewModel.loginState.post(true)
            HomeResultConsumer(viewModel, 0).accept(Unit)
        } else {
            val error = value as Throwable
            val text = if (error is HttpException && error.code() == 401) R.string.auth_login_invalid_credentials_error else R.string.auth_login_generic_error
            (argument as (Boolean, Int) -> Unit)(true, text)
            viewModel.handleError(error)
        }
    }
}
