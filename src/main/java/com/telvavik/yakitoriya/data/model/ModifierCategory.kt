/*
 * Groups modifiers under a public name with optional upper and lower limits, read from JSON and
 * passed between components as a Parcelable. The private list is exposed through modifiers(),
 * which returns an empty list instead of null. Parceling writes the name, both limits and then the
 * list, with a presence flag before each nullable value. The list is stored as a count followed by
 * each Modifier's own parcel form, so this layout depends on Modifier's.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ModifierCategory(
    @Json(name = "public_name") val name: String? = null,
    @Json(name = "up_limit") val upLimit: Int? = null,
    @Json(name = "down_limit") val downLimit: Int? = null,
    @Json(name = "modifiers") private val modifiers: List<Modifier>? = null
) : Parcelable {

    fun modifiers(): List<Modifier> {
        return modifiers ?: emptyList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        if (this.upLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.upLimit)
        }
        if (this.downLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.downLimit)
        }
        // A null list writes only flag 0, while an empty list writes flag 1 and size 0, so the two
        // stay distinct after a round trip.
        if (this.modifiers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.modifiers.size)
            for (modifier in modifiers) {
                modifier.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifierCategory> = object : Parcelable.Creator<ModifierCategory> {
            override fun createFromParcel(parcel: Parcel): ModifierCategory {
                val name = parcel.readString()
                val upLimit = if (parcel.readInt() == 0) null else parcel.readInt()
                val downLimit = if (parcel.readInt() == 0) null else parcel.readInt()
                val modifiers = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Modifier.CREATOR consumes exactly what each modifier wrote, which leaves the
                    // parcel aligned for the next element.
                    val listSize = parcel.readInt()
                    val list = ArrayList<Modifier>(listSize)
                    repeat(listSize) {
                        list += Modifier.CREATOR.createFromParcel(parcel)
                    }
                    list
                }
                return ModifierCategory(name, upLimit, downLimit, modifiers)
            }

            override fun newArray(size: Int): Array<ModifierCategory?> = arrayOfNulls(size)
        }
    }
}
