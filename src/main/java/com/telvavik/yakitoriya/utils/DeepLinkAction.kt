package com.telvavik.yakitoriya.utils

/**
 * Where a deep link (push, AppsFlyer or Branch link, story button) asks the app to go. cityId is
 * the city the link was made for; null means the current one.
 */
sealed class DeepLinkAction(val cityId: Int?) {

    class Actions(cityId: Int? = null) : DeepLinkAction(cityId)

    class Catalog(cityId: Int?) : DeepLinkAction(cityId)

    class CatalogSpecific(cityId: Int?, val categoryId: Int?) : DeepLinkAction(cityId)

    class Product(cityId: Int?, val productId: Int?) : DeepLinkAction(cityId)

    class Cart(cityId: Int?) : DeepLinkAction(cityId)

    class Support(cityId: Int?) : DeepLinkAction(cityId)

    class StockAll(cityId: Int?) : DeepLinkAction(cityId)

    class StockSingle(cityId: Int?, val itemId: Int?) : DeepLinkAction(cityId)

    class PromoCodes(cityId: Int?) : DeepLinkAction(cityId)

    class PromoDetails(cityId: Int?, val itemId: Int?) : DeepLinkAction(cityId)

    class OrderInfo(cityId: Int?, val itemId: Int?) : DeepLinkAction(cityId)

    class RateOrder(cityId: Int?, val itemId: Int?) : DeepLinkAction(cityId)

    class Restaurants(cityId: Int? = null) : DeepLinkAction(cityId)

    class PaymentSuccess(cityId: Int?) : DeepLinkAction(cityId)

    class PaymentFailure(cityId: Int?) : DeepLinkAction(cityId)
}
