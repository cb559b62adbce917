package com.quaranix.messenger.android.util

/**
 * Images held in the cache; the same instance compresses them.
 */
class ImageCache : ImageCompressor
