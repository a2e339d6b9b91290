/*
 * A picked media item that travels between activities as a Parcelable. The parcel holds values
 * without names, so writeToParcel and createFromParcel must keep the same order and types for all
 * seven fields.
 */
package com.melrivel.pickmedialib

import android.os.Parcel
import android.os.Parcelable

/**
 * flag: 0 图片，1 音频，2 视频
 */
class MediaModel(
    var path: String = "",
    var name: String = "",
    var size: String = "",
    var sizeV: Long = 0,
    var duration: String = "",
    var flag: Int = 0,
    var icon: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeLong(sizeV)
        parcel.writeString(duration)
        parcel.writeInt(flag)
        parcel.writeInt(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaModel> {
        /**
         * The !! holds for parcels from writeToParcel, which always writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): MediaModel = MediaModel(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
            parcel.readString()!!, parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<MediaModel?> = arrayOfNulls(size)
    }
}
