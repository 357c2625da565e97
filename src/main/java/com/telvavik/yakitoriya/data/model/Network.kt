/*
 * Describes a network with id, name, timezone, default and active flags and a center point, read
 * from JSON and passed between components as a Parcelable. Each nullable Boolean is written as a
 * presence int followed by 1 or 0, so null stays distinct from false. The center point is written
 * last through its own writeToParcel and read last by its CREATOR, so it must remain the final
 * field on both sides.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Network(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String? = null,
    @Json(name = "default") val default: Boolean? = null,
    @Json(name = "timezone") val timezone: String? = null,
    @Json(name = "active") val active: Boolean? = null,
    @Json(name = "center_point") val centerPoint: LatitudeLongitude = LatitudeLongitude()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.name)
        if (this.default == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.default) 1 else 0)
        }
        out.writeString(this.timezone)
        if (this.active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.active) 1 else 0)
        }
        this.centerPoint.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Network> = object : Parcelable.Creator<Network> {
            override fun createFromParcel(parcel: Parcel): Network = Network(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                LatitudeLongitude.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Network?> = arrayOfNulls(size)
        }
    }
}
