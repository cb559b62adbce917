package cache

/** The comments kept in memory for the comment screens. */
class CommentCache
