package model

import com.quaranix.messenger.android.io.model.receive.ImageUrls

/** A user or other sender of the instance. */
data class Contact(
    val id: String,
    val displayName: String,
    val created: Long,
    val modified: Long,
    val typeName: String,
    val slug: String?,
    val email: String?,
    val active: Boolean,
    val imageUrls: ImageUrls?,
    val color: String?,
    val external: Boolean,
    val jobTitle: String? = null,
    val department: String? = null,
) {
    /** The name a contact row shows and the contact search sorts and heads its letters by. */
    val name: String get() = displayName
    val sortName: String get() = displayName
    val isExternal: Boolean get() = external

    companion object {
        /** Stands in where a row has no contact. */
        @JvmField val EMPTY = Contact("", "", 0L, 0L, "", null, null, false, null, null, false)
    }
}

/** A user's profile as a profile screen shows it. */
data class UserProfile(
    val id: String,
    val displayName: String?,
    val typeName: String,
    val slug: String?,
    val email: String?,
    val avatarUrl: String?,
    val coverUrl: String?,
    val color: String?,
    val external: Boolean,
)
