package app.sync

/**
 * Runs the syncs.
 */
class SyncManager
