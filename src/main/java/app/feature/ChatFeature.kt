package app.feature

/**
 * The chat feature.
 */
class ChatFeature
