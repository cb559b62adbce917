package app.image

/**
 * Loads images into views.
 */
class ImageLoader
