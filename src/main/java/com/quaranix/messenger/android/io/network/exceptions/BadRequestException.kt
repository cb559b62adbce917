package com.quaranix.messenger.android.io.network.exceptions

/** The server refused a request as bad (HTTP 400 or another failed answer). */
class BadRequestException(message: String) : Exception(message)
