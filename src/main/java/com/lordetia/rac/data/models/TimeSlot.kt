/*
 * Holds one scheduled airing of an ApiProgram, with timing kept as strings, so it can be
 * serialized by kotlinx.serialization or passed between Android components as a Parcelable. The
 * parcel write and read sides must keep the same field order.
 */
package com.lordetia.rac.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TimeSlot(
    val cutDuration: String = "",
    val date: String = "",
    val duration: String = "",
    val end: String = "",
    val program: ApiProgram = ApiProgram(),
    val replay: Boolean = false,
    val start: String = "",
    val startOffset: String = "",
    val tvSync: Boolean = false
) : Parcelable {

    /**
     * Writes fields in constructor order, nesting the program's own parcel data between end and
     * replay; booleans go as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cutDuration)
        parcel.writeString(date)
        parcel.writeString(duration)
        parcel.writeString(end)
        program.writeToParcel(parcel, flags)
        parcel.writeInt(if (replay) 1 else 0)
        parcel.writeString(start)
        parcel.writeString(startOffset)
        parcel.writeInt(if (tvSync) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimeSlot> {
        override fun createFromParcel(parcel: Parcel): TimeSlot {
            // Reads in exactly the write order, so reordering either side shifts every later
            // field.
            return TimeSlot(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ApiProgram.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSlot> = Creator()
    }
}
