package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Card

/**
 * Модель ответа сервера, содержащая в себе добавленную карту
 */
class CardData(
    val card: Card
)
