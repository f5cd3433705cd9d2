/*
 * Bundles five image strings into one value that can be both serialized and passed through an
 * Android Parcel. writeToParcel writes the fields in declaration order, and Creator reads them
 * back in that same order, so the two must change together.
 */
package com.lordetia.rac.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Class to store images
 */
@Serializable
data class Images(
    val app: String,
    val itunes: String,
    val person: String,
    val program: String,
    val podcast: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.app)
        parcel.writeString(this.itunes)
        parcel.writeString(this.person)
        parcel.writeString(this.program)
        parcel.writeString(this.podcast)
    }

    class Creator : Parcelable.Creator<Images> {

        /**
         * The non-null assertions hold because writeToParcel only ever writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel) =
            Images(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)

        override fun newArray(size: Int) =
            arrayOfNulls<Images>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Images> = Creator()
    }
}
