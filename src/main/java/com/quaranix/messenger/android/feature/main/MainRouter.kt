package com.quaranix.messenger.android.feature.main

import com.quaranix.messenger.android.feature.Navigator

/** Where the main screen leads, through the app's navigator. */
class MainRouter(@JvmField val navigator: Navigator) {

    /** Starts the app over at its home, the screens before it closed. */
    fun restart() = navigator.openHome()
}
