package app.attachments.dao

/**
 * The stored preferences in the app database.
 */
abstract class PreferenceDao
