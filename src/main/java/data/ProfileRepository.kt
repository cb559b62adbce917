package data

/** The signed-in user's profile. */
class ProfileRepository
