/*
 * Holds a course review with its ids, a nullable rating, body, author, time and status, and makes
 * it Parcelable. The fields go out in declaration order and CREATOR reads them back positionally
 * in the same order.
 */
package com.renverix.student.models

import android.os.Parcel
import android.os.Parcelable

class ReviewModel(
    val id: String?,
    val course: String?,
    val rating: Int?,
    val body: String?,
    val uid: String?,
    val username: String?,
    val timestamp: Long,
    val status: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(course)
        // rating is nullable, so writeValue keeps a null rating null through readValue, and a
        // rating of 4 reads back as 4.
        parcel.writeValue(rating)
        parcel.writeString(body)
        parcel.writeString(uid)
        parcel.writeString(username)
        parcel.writeLong(timestamp)
        // status is written as a plain int and cannot be null.
        parcel.writeInt(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReviewModel> {
        // Reads follow writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): ReviewModel = ReviewModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ReviewModel?> = arrayOfNulls(size)
    }
}
