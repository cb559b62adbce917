package n2

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide's DiskCacheStrategy constants, under the names the preview adapter reads them with. */
object e_2 {
    /** DiskCacheStrategy.NONE: nothing is cached on disk. */
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.NONE
}
