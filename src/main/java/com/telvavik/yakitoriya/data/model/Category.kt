/*
 * Holds a menu category and its products as Moshi maps them from JSON, and parcels them by hand.
 * The parcel holds the id, then the title, then the product count, then each product in list
 * order. createFromParcel reads the same sequence back into a new list.
 */
package com.telvavik.yakitoriya.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Category(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "products") val products: List<Product> = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // The count comes first so the reader knows how many products follow. An empty list writes
        // 0 and reads back as an empty list.
        parcel.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                val id = parcel.readInt()
                val title = parcel.readString()
                val size = parcel.readInt()
                // The list is sized to the count that was read, so adding the products does not
                // make it grow.
                val products = ArrayList<Product>(size)
                repeat(size) {
                    products.add(parcelableCreator<Product>().createFromParcel(parcel))
                }
                return Category(id, title, products)
            }

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
