package app.data

/**
 * Models held in memory.
 */
class ModelCache
