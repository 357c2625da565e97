package com.telvavik.yakitoriya.data.remote.response

import com.telvavik.yakitoriya.data.model.Alert
import com.squareup.moshi.Json

/**
 * Модель ответа сервера на запрос передачи уведомлений.
 */
data class AlertsResponse(
    @Json(name = "alerts")
    val alerts: List<Alert> = emptyList(),
)
