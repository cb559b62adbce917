package model

import android.os.Parcel
import android.os.Parcelable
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
    val firstName: String? = null,
    val lastName: String? = null,
) : Parcelable {
    /** The name a contact row shows and the contact search sorts and heads its letters by. */
    val name: String get() = displayName
    val sortName: String get() = displayName
    val isExternal: Boolean get() = external

    override fun describeContents() = 0

    /** A contact goes to another screen (the group member picker's "contacts" extra) as a parcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(arrayOf(id, displayName, created, modified, typeName, slug, email, active, imageUrls?.avatar, imageUrls?.cover, color, external, jobTitle, department, firstName, lastName))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                val v = parcel.readValue(Contact::class.java.classLoader) as Array<*>
                val imageUrls = if (v[8] == null && v[9] == null) null else ImageUrls(v[8] as String?, v[9] as String?)
                return Contact(v[0] as String, v[1] as String, v[2] as Long, v[3] as Long, v[4] as String, v[5] as String?, v[6] as String?,
                    v[7] as Boolean, imageUrls, v[10] as String?, v[11] as Boolean, v[12] as String?, v[13] as String?, v[14] as String?, v[15] as String?)
            }

            override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
        }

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
