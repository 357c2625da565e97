package com.telvavik.yakitoriya.data.model

/**
 * Запрос на изменение количества товара в корзине.
 *
 * @param productId Идентификатор товара.
 * @param modifiers Список выбранных модификаторов товара.
 * @param quantity Количество товара.
 */
data class SetCartCountRequest(
    val productId: Int,
    val modifiers: List<SelectedModifier>,
    val quantity: Int
) : CartRequest()
