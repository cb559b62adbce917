package u6

/** The image loader. */
typealias ImageLoader = app.image.ImageLoader
