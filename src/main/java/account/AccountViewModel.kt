package account

import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.feature.main.MainRouter

/** The account's view model: when the account is changed the app starts over through [router]. */
class AccountViewModel(@JvmField val router: MainRouter) : ViewModel()
