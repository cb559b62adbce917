package com.quaranix.messenger.android.io.model

/** The client that asks for an SSO login, told to the provider's login page. */
enum class SsoClientType { ENGAGE }
