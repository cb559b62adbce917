package cache

/** The likes kept in memory for the comment screens. */
class LikesCache
