/*
 * Carries a test's fields between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. A null timestamp, attempted or locked is written as
 * 0, so after a round trip it reads back as 0 and never as null.
 */
package com.renverix.student.test

import android.os.Parcel
import android.os.Parcelable

class TestViewModel(
    val id: String?,
    val answers: String?,
    val name: String?,
    val questions: String?,
    val timelimit: String?,
    val timestamp: Long?,
    val attempted: Int?,
    val locked: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(answers)
        parcel.writeString(name)
        parcel.writeString(questions)
        parcel.writeString(timelimit)
        parcel.writeLong(timestamp ?: 0)
        parcel.writeInt(attempted ?: 0)
        parcel.writeInt(locked ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the platform
     * looks up when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TestViewModel> {
        override fun createFromParcel(parcel: Parcel): TestViewModel {
            return TestViewModel(parcel)
        }

        override fun newArray(size: Int): Array<TestViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
