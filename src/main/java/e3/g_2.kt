package e3

/** Glide's Target. */
typealias g_2<R> = com.bumptech.glide.request.target.Target<R>
