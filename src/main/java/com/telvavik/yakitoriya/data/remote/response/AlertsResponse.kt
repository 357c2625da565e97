package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Alert
import serialization.SerialName

/**
 * Модель ответа сервера на запрос передачи уведомлений.
 */
data class AlertsResponse(
    @SerialName(name = "alerts")
    val alerts: List<Alert> = emptyList(),
)
