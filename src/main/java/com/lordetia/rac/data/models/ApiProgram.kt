/*
 * Holds a program record that kotlinx.serialization can read and write, with every field nullable
 * and defaulted, and that can be packed into an Android Parcel by hand-written code. writeToParcel
 * writes the fields in a fixed order. Nullable booleans, the image and the section list are each
 * preceded by an int presence flag. Creator.createFromParcel reads the same sequence back and
 * passes the values to the constructor by position. Adding, removing or reordering a field on one
 * side without the other shifts every later read.
 */
package com.lordetia.rac.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class ApiProgram(
    val active: Boolean? = false,
    val description: String? = "",
    val descriptionHtml: String? = null,
    val hidden: Boolean? = false,
    val id: String? = "",
    val images: ApiImage? = ApiImage(),
    val schedule: String? = "",
    val sections: List<ApiSection>? = emptyList(),
    val subtitle: String? = "",
    val title: String? = "",
    val url: String? = "",
    val programGroup: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes either a single 0 for null, or a 1 followed by 1 or 0, so false
        // is written as 1 then 0.
        if (active == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt((if (active) 1 else 0))
        }
        parcel.writeString(description)
        parcel.writeString(descriptionHtml)

        if (hidden == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt((if (hidden) 1 else 0))
        }

        parcel.writeString(id)

        if (images == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The image is written in place with no class name, so the reader must build it with
            // ApiImage.CREATOR directly.
            images.writeToParcel(parcel, flags)
        }

        parcel.writeString(schedule)

        // Presence flag, then the size, then each section written in place
        if (sections == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(programGroup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiProgram> = Creator()
    }

    class Creator : Parcelable.Creator<ApiProgram> {
        override fun createFromParcel(parcel: Parcel): ApiProgram {
            // takeIf always consumes the flag int, even when it yields null.
            return ApiProgram(
                parcel.takeIf { it.readInt() != 0 }?.readInt()?.let { it != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.readInt()?.let { it != 0 },
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.let { ApiImage.CREATOR.createFromParcel(it) },
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.let { source ->
                    val size = source.readInt()
                    // A read size of 0 gives an empty list, which stays distinct from null,
                    // written as flag 0.
                    val list = ArrayList<ApiSection>(size)
                    for (i in 0 until size) {
                        list.add(parcelableCreator<ApiSection>().createFromParcel(source))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApiProgram?> {
            return arrayOfNulls(size)
        }
    }
}
