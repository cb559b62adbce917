package app.data

/**
 * The app database's message dao wrapper.
 */
abstract class MessageDaoWrapper
