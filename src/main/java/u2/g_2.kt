package u2

/** Glide's CenterCrop transformation, under the name the preview adapter takes it with. */
typealias g_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop
