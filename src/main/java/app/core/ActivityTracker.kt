package app.core

/**
 * Tracks the activities the user opens.
 */
class ActivityTracker
