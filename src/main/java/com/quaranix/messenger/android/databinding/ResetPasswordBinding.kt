package com.quaranix.messenger.android.databinding

import android.view.View

/**
 * Binding of the reset-password screen: its loading view.
 */
class ResetPasswordBinding(root: View, val loadingView: View) : LayoutBinding(root)
