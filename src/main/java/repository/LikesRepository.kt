package repository

/** The likes of comments and items, as the comment screens read and change them. */
class LikesRepository
