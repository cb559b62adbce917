package app.files

/**
 * Files held in the cache.
 */
class FileCache
