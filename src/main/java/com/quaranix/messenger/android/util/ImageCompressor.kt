package com.quaranix.messenger.android.util

/**
 * Makes images smaller before they are sent.
 */
interface ImageCompressor
