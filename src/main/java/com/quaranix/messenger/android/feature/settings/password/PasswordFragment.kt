package com.quaranix.messenger.android.feature.settings.password

import androidx.fragment.app.Fragment

/** The security settings, with the button that resets the app. */
class PasswordFragment : Fragment()
