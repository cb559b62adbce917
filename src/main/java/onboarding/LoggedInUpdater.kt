package onboarding

import app.onboard.OnboardRepository
import io.reactivex.rxjava3.functions.Consumer

/** After the web login: the session changed, so the CSRF token of the old one is dropped. */
class LoggedInUpdater(private val repository: OnboardRepository, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        repository.tokenStore.save("")
    }
}
