package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Cart
import com.squareup.moshi.Json

/**
 * Модель ответа сервера, содержащая в себе все продукты, которые пользователь добавил в корзину.
 */
data class CartData(

    /**
     * Информация о корзине пользователя - продукты, цены на них и итоговая цена на всю корзину.
     */
    @Json(name = "cart")
    val cart: Cart = Cart(),

    /**
     * ID применённого к корзине промокода.
     */
    @Json(name = "promoId")
    val promoId: Int? = null,

    /**
     * Признак того, что в корзине пользователя содержится хотя бы один недоступный продукт.
     */
    @Json(name = "hasUnavailableProduct")
    val hasUnavailableProduct: Boolean = false,

    /**
     * Признак того, что в данный момент присутствуют запросы на сервер (на добавление продукта в
     * корзину или удаление) и необходимо заблокировать действие на время запроса.
     */
    val requestsInProgress: Boolean = false,

    /**
     * Список ID продуктов, добавление или удаление которых в данный момент осуществляется на сервере.
     * Нужно для отключения элементов действий этих продуктов в UI.
     */
    val productIdsInProgress: Set<Int> = emptySet()
)
