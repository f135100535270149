/*
 * Describes one selectable video quality with its URL and makes it Parcelable; createFromParcel
 * must read the selected flag, label and URL in exactly the order writeToParcel writes them.
 */
package com.renverix.student.youtube.model

import android.os.Parcel
import android.os.Parcelable

class VideoQualityList(
    var isVideoQualitySelected: Boolean = false,
    var videoQuality: String = "",
    var url: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VideoQualityList> {
        override fun createFromParcel(parcel: Parcel): VideoQualityList {
            return VideoQualityList(
                isVideoQualitySelected = parcel.readInt() != 0,
                videoQuality = parcel.readString()!!,
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VideoQualityList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isVideoQualitySelected) 1 else 0)
        parcel.writeString(videoQuality)
        parcel.writeString(url)
    }
}
