/*
 * Shows a screen whose single update button gets a click listener built around this activity.
 */
package com.quaranix.messenger.android.feature.common

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import base.BaseActivity
import com.quaranix.cariweb.engage.android.R
import listener.ActivityClickListener

class EnforceAppUpdateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enforce_app_update)
        // The listener receives the activity itself, so whatever the tap does is decided inside
        // ActivityClickListener.
        findViewById<AppCompatButton>(R.id.buttonEnforceAppUpdate)
            .setOnClickListener(ActivityClickListener(this))
    }
}
