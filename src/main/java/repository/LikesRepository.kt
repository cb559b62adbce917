package repository

/** The likes repository the news view model takes; the least the news code needs to compile (the comments area writes it whole). */
class LikesRepository
