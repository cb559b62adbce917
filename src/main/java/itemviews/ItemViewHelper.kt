package itemviews

/** The image loader that the contact list items show avatars with, under the name the group module gets it by. */
typealias ItemViewHelper = app.image.ImageLoader
