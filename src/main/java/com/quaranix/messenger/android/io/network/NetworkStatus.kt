/*
 * Answers whether the device is online by asking the system's ConnectivityManager for its active
 * network's state, through the deprecated NetworkInfo API.
 */
package com.quaranix.messenger.android.io.network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network connection now. */
class NetworkStatus(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected ?: true
    }
}
