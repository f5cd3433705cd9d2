/*
 * Holds five optional image strings, serializable via kotlinx.serialization and passable between
 * Android components as a Parcelable; writeToParcel and Creator must use the same field order,
 * since parcel values are read back by position.
 */
package com.lordetia.rac.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ApiImage(
    val app: String? = "",
    val itunes: String? = "",
    val person: String? = "",
    val program: String? = "",
    val podcast: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Keep this order matched to createFromParcel; a null string is written and read back as
        // null.
        dest.writeString(app)
        dest.writeString(itunes)
        dest.writeString(person)
        dest.writeString(program)
        dest.writeString(podcast)
    }

    class Creator : Parcelable.Creator<ApiImage> {
        override fun createFromParcel(parcel: Parcel): ApiImage {
            return ApiImage(
                app = parcel.readString(),
                itunes = parcel.readString(),
                person = parcel.readString(),
                program = parcel.readString(),
                podcast = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiImage> = Creator()
    }
}
