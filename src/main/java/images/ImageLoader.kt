package images

/** The image loader, as the contact rows and the widget holders name it. */
typealias ImageLoader = app.image.ImageLoader
