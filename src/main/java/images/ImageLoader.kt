package images

/** The image loader, as the contact rows name it. */
typealias ImageLoader = app.image.ImageLoader
