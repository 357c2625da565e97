/*
 * Defines the menu product model that Moshi fills from JSON and Parcelize lets pass between
 * Android components. Stock and cart state come from getters in the class body rather than from
 * stored fields.
 */
package com.telvavik.yakitoriya.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.telvavik.yakitoriya.YakitoriyaApplication
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties are parcelled and used in equals; isFavorite and categoryId are
 * vars, so they can change after parsing.
 */
@Parcelize
data class Product(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "largeImage")
    val largeImage: Boolean = false,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "composition")
    val composition: String = "",
    @Json(name = "price")
    val price: Price = Price(),
    @Json(name = "oldPrice")
    val oldPrice: Price = Price(),
    @Json(name = "weight")
    val weight: Weight = Weight(),
    @Json(name = "kcal")
    val kcal: Int? = null,
    @Json(name = "proteins")
    val proteins: Weight = Weight(),
    @Json(name = "fats")
    val fats: Weight = Weight(),
    @Json(name = "carbohydrates")
    val carbohydrates: Weight = Weight(),
    @Json(name = "special")
    val special: Boolean = false,
    @Json(name = "badges")
    val badges: List<Badge> = emptyList(),
    @Json(name = "isFavorite")
    var isFavorite: Boolean = false,
    @Json(name = "notAvailable")
    val notAvailable: Boolean = false,
    @Json(name = "modifier_categories")
    val modifierCategories: List<ModifierCategory> = emptyList(),
    @Json(name = "spices")
    val spices: List<Spice> = emptyList(),
    var categoryId: Int? = null
) : Parcelable {
    /**
     * Neither getter has a backing field. productQuantity asks the application's cart holder for
     * this id on every read, so it follows cart changes and needs the application component to
     * exist first.
     */
    val isAvailable: Boolean
        get() = !notAvailable

    // Quantity of this product currently in the cart
    val productQuantity:Int
    get() = YakitoriyaApplication.getApplication().component.cartHolder.getCartData().cart.productQuantity(id)
}
