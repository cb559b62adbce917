package com.quaranix.messenger.android.feature.settings.password

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.timeline.ClickDispatcher
import com.quaranix.cariweb.engage.android.R
import databinding.FragmentPasswordBinding

/** The security settings, with the button that resets the app once the user confirms (ClickDispatcher kind 17). */
class PasswordFragment : Fragment(R.layout.fragment_password) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val button = FragmentPasswordBinding.bind(view).resetAppButton
        button.setOnClickListener(ClickDispatcher(button, this))
    }
}
