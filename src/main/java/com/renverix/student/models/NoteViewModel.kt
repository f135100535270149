/*
 * Holds a note's id, file name, time, title, topic and subtopic, and makes it Parcelable. CREATOR
 * reads the values back in the write order and passes them positionally to the constructor.
 */
package com.renverix.student.models

import android.os.Parcel
import android.os.Parcelable

class NoteViewModel(
    val id: String?,
    val filename: String?,
    val timestamp: Long,
    val title: String?,
    val topic: String?,
    val subTopic: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filename)
        // The long timestamp sits third, so the reader must take a long at exactly this position.
        parcel.writeLong(timestamp)
        parcel.writeString(title)
        parcel.writeString(topic)
        parcel.writeString(subTopic)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NoteViewModel> {
        // Reads follow writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): NoteViewModel = NoteViewModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<NoteViewModel?> = arrayOfNulls(size)
    }
}
