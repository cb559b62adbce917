package com.quaranix.messenger.android.feature.terms

import androidx.appcompat.app.AppCompatActivity

/**
 * Where a user who has not yet accepted the instance's terms of use lands after the login.
 */
class AcceptTermsActivity : AppCompatActivity()
