package com.quaranix.messenger.android.feature.home

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's home, opened once the user is logged in.
 */
class HomeActivity : AppCompatActivity()
