/*
 * Carries a bulletin post (its ids, author, body, time and admin flag) and flattens it into a
 * Parcel so it can pass between Android components. CREATOR rebuilds the post by reading the
 * fields back in the same order.
 */
package com.renverix.student.models

import android.os.Parcel
import android.os.Parcelable

class BulletinViewModel(
    val id: String?,
    val uid: String?,
    val username: String?,
    val body: String?,
    val timestamp: Long,
    val isAdmin: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(username)
        parcel.writeString(body)
        parcel.writeLong(timestamp)
        // The Boolean is written as 1 or 0, and createFromParcel maps any nonzero int back to
        // true.
        parcel.writeInt(if (isAdmin) 1 else 0)
    }

    /**
     * A value of 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BulletinViewModel> {
        // Reads follow writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): BulletinViewModel = BulletinViewModel(
            id = parcel.readString(),
            uid = parcel.readString(),
            username = parcel.readString(),
            body = parcel.readString(),
            timestamp = parcel.readLong(),
            isAdmin = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BulletinViewModel?> = arrayOfNulls(size)
    }
}
