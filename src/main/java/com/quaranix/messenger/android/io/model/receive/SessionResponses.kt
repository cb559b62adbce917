package com.quaranix.messenger.android.io.model.receive

import android.content.Context

/** A token issued by the server: the CSRF token of the session or a JWT. */
data class TokenResponse(val token: String? = null)

/** A sign-in provider of the instance, shown in the login screen's provider list. */
data class AuthProvider(
    val id: String = "",
    val slug: String = "",
    val displayName: String = "",
    val type: String? = null
) {
    /** The provider's login page on the given instance. */
    fun toLoginUrl(context: Context, instanceUrl: String): String =
        instanceUrl.trimEnd('/').let { if (it.contains("://")) it else "https://$it" } + "/web/auth/login/" + slug
}

data class ContactResponse(
    val id: String = "",
    val displayName: String = "",
    val email: String? = null,
    val typeName: String = "user",
    val created: Long = 0L,
    val avatar: String? = null,
    val cover: String? = null,
    val externalWorkspaceMember: Boolean = false
) {
    /** The contact the app keeps of this user. */
    fun toContact() = model.Contact(
        id, displayName, created, created, typeName, null, email, true, ImageUrls(avatar, cover), null, externalWorkspaceMember
    )
}

data class SenderItemResponse(
    val id: String = "",
    val displayName: String? = null,
    val slug: String? = null,
    val typeName: String? = null
)
