package com.quaranix.messenger.android.io.network

/** A call the server did not answer with a successful response carrying a body. */
object UnsuccessfulRequestException : Exception("The request was not successful")
