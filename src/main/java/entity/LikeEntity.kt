package entity

/** A like target the likes repository may be given; none is registered. */
class LikeEntity
