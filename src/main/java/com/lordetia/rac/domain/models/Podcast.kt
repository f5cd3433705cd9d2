/*
 * Describes a podcast as its program, its audio and a mutable playback position, taking its id
 * from the audio. Parceling writes the program's and audio's own output, then the position, and
 * Creator rebuilds them in that order through each type's CREATOR.
 */
package com.lordetia.rac.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * Class to create podcast object
 */
@Serializable
data class Podcast(
    val program: Program,
    val audio: Audio,
    var playedMillis: Long = 0L
) : Parcelable {
    /**
     * A podcast is its audio piece.
     */
    val id: String get() = audio.id

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Program and Audio write straight into this parcel with no length marker, so Creator must
     * read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.program.writeToParcel(parcel, flags)
        this.audio.writeToParcel(parcel, flags)
        parcel.writeLong(this.playedMillis)
    }

    class Creator : Parcelable.Creator<Podcast> {
        override fun createFromParcel(parcel: Parcel): Podcast {
            return Podcast(
                parcelableCreator<Program>().createFromParcel(parcel),
                parcelableCreator<Audio>().createFromParcel(parcel),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Podcast?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
       @JvmField val CREATOR: Parcelable.Creator<Podcast> = Creator()
    }

}
