package com.quaranix.messenger.android.feature.onboard.weblogin

import app.chat.message.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface

/** The web login's presenter: after a login it registers the device for push (ChainedFunction kind 7). */
class WebLoginPresenter(@JvmField val prefsStorage: SharedPrefsStorage, @JvmField val coyoApi: CoyoApiInterface)
