/*
 * Holds a lecture's id, teacher, time, title, topic, subtopic, two URLs, and the free and live
 * ints, and makes it Parcelable. createFromParcel passes values positionally, so the constructor's
 * parameter order must match the write order; two swapped String positions would still compile.
 */
package com.renverix.student.models

import android.os.Parcel
import android.os.Parcelable

class LectureModel(
    val id: String?,
    val teacher: String?,
    val timestamp: Long,
    val title: String?,
    val topic: String?,
    val subTopic: String?,
    val url: String?,
    val cdnUrl: String?,
    val free: Int,
    val live: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(teacher)
        // The timestamp sits third, between teacher and title, so reading must take a long at
        // exactly that point.
        parcel.writeLong(timestamp)
        parcel.writeString(title)
        parcel.writeString(topic)
        parcel.writeString(subTopic)
        parcel.writeString(url)
        parcel.writeString(cdnUrl)
        // free and live are written as plain ints, so unlike a nullable Int they can never be
        // null.
        parcel.writeInt(free)
        parcel.writeInt(live)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LectureModel> {
        // Reads follow writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): LectureModel = LectureModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<LectureModel?> = arrayOfNulls(size)
    }
}
