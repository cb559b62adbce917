/*
 * Hosts the onboarding flow. On creation it subscribes to the view model's four streams
 * (onboarding events, home events, loading state and messages), each through an OnBoardingObserver
 * given this activity and its own index from 0 to 3. On a fresh start it then either posts the
 * change-password step or puts the initial fragment into the layout's container.
 */
package com.quaranix.messenger.android.feature.onboard

import android.os.Bundle
import app.chat.message.SharedPrefsStorage
import app.databinding.OnBoardingBinding
import app.onboard.InitialFragment
import app.onboard.OnBoardingObserver
import app.onboard.OnBoardingViewModel
import com.quaranix.messenger.android.feature.Navigator
import com.hoc081098.viewbindingdelegate.viewBinding
import com.quaranix.cariweb.engage.android.R
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import kotlin.reflect.KProperty
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import scope.android.ScopeActivity

/**
 * The app's start: the onboarding screens, from the choice of instance to the login.
 */
class OnBoardingActivity : ScopeActivity(R.layout.activity_on_boarding) {

    /**
     * The binding property below reads the layout's views through this delegate.
     */
    @JvmField val bindingDelegate = viewBinding(OnBoardingBinding::bind)
    private val binding by bindingDelegate
    val viewModel: OnBoardingViewModel by viewModel()
    val preferences: SharedPrefsStorage by inject()
    /**
     * Built on first use, from this activity and the injected preferences.
     */
    val navigator by lazy { Navigator(this, preferences) }
    override val loadingDialog: CoyoLoadingDialog by lazy { scope.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onBoardingEvents.observe(this, OnBoardingObserver(this, 0))
        viewModel.homeEvents.observe(this, OnBoardingObserver(this, 1))
        viewModel.loadingState.observe(this, OnBoardingObserver(this, 2))
        viewModel.messages.observe(this, OnBoardingObserver(this, 3))
        // This runs only on a first creation. After a recreation the fragment manager restores the
        // shown fragment, and a second replace or post would start the flow over.
        if (savedInstanceState == null) {
            // The home's change of password opens on that step, in place of the first screen.
            if (intent.getBooleanExtra(EXTRA_CHANGE_PASSWORD, false)) viewModel.onBoardingEvents.post(OnBoardingEvent.CHANGE_PASSWORD)
            else supportFragmentManager.beginTransaction().replace(binding.container.id, InitialFragment()).commit()
        }
    }

    companion object {
        const val EXTRA_CHANGE_PASSWORD = "changePassword"
        @JvmField val PROPERTIES = arrayOf<KProperty<Any>>(OnBoardingActivity::binding)
    }
}
