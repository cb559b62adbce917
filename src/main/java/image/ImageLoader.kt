package image

/** The app's image loader under the name the communities files import. */
typealias ImageLoader = app.image.ImageLoader
