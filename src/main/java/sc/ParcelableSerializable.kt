/*
 * Lets one type satisfy both the Android Parcelable and Java Serializable contracts.
 */
package sc

import android.os.Parcelable
import java.io.Serializable

interface ParcelableSerializable : Parcelable, Serializable
