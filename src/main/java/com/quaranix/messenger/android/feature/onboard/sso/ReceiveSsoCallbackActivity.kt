package com.quaranix.messenger.android.feature.onboard.sso

import scope.android.ScopeActivity

/**
 * Where a sign-in provider's login page returns to the app.
 */
class ReceiveSsoCallbackActivity : ScopeActivity()
