package app.timeline.details

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

// The library members this package calls under other names, joined to the real ones.

/** Glide's RequestBuilder.diskCacheStrategy. */
fun <T> RequestBuilder<T>.i(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)

/** Glide's RequestBuilder.skipMemoryCache. */
fun <T> RequestBuilder<T>.D(skip: Boolean): RequestBuilder<T> = skipMemoryCache(skip)
