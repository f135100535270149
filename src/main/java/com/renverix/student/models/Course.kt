/*
 * Describes a course with its ids, title, teacher, logo, details, validity, category, price and a
 * mutable purchase marker, and makes it Parcelable. The strings and the nullable purchased value
 * are written in declaration order, and CREATOR passes them back positionally to the constructor.
 */
package com.renverix.student.models

import android.os.Parcel
import android.os.Parcelable

class Course(
    val id: String? = null,
    val title: String? = null,
    val teacher: String? = null,
    val logo: String? = null,
    val details: String? = null,
    val validity: String? = null,
    val categoryId: String? = null,
    val price: String? = null,
    var purchased: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(teacher)
        parcel.writeString(logo)
        parcel.writeString(details)
        parcel.writeString(validity)
        parcel.writeString(categoryId)
        parcel.writeString(price)
        // writeValue records a type marker, so a null purchased survives the round trip, while a
        // value of 1 is written as an Int and readValue returns 1.
        parcel.writeValue(purchased)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Course> {
        // Reads follow writeToParcel's order.
        override fun createFromParcel(parcel: Parcel): Course = Course(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * Returns an array of nulls of the requested size, for use when a Parcel holds an array of
         * courses.
         */
        override fun newArray(size: Int): Array<Course?> = arrayOfNulls(size)
    }
}
