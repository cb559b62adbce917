package data

/** A channel's members, as they last changed. */
class MembersUpdate(@JvmField val members: List<Member>) {
    class Member(@JvmField val username: String)
}
