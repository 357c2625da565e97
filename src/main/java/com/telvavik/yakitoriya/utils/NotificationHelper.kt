package com.telvavik.yakitoriya.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.ui.main.MainActivity

/**
 * The app's system notifications: its channels, the pushes it shows itself (news, tips, chat) and
 * the order-status notification. A tap opens MainActivity with the push data as string extras, the
 * way MainActivity reads a push ("object_type", "object_id", "city_id", ...).
 */
class NotificationHelper(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val resourceManager: ResourceManager
) {

    fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        notificationManager.createNotificationChannels(
            listOf(
                NotificationChannel(CHANNEL_ORDERS, "Заказы", NotificationManager.IMPORTANCE_HIGH),
                NotificationChannel(CHANNEL_NEWS, "Акции и новости", NotificationManager.IMPORTANCE_DEFAULT),
                NotificationChannel(CHANNEL_CHAT, CHAT_NAME, NotificationManager.IMPORTANCE_HIGH)
            )
        )
    }

    /**
     * A news push. type is the notification id, so a newer push of the same type replaces the
     * older one.
     */
    fun showNotification(title: String, text: String, promoId: Int?, type: Int, data: Map<String, String>) {
        val extras = Bundle()
        promoId?.let { extras.putInt("push_promo_id", it) }
        notify(type, CHANNEL_NEWS, title, text, data, extras)
    }

    fun showTipsNotification(title: String, text: String, type: Int, data: Map<String, String>, customData: Bundle) {
        notify(type, CHANNEL_ORDERS, title, text, data, customData)
    }

    fun showChatNotification(text: String, data: Map<String, String>, customData: Bundle) {
        notify(CHAT_NOTIFICATION_ID, CHANNEL_CHAT, data["title"] ?: CHAT_NAME, text, data, customData)
    }

    /**
     * The order's number and current status; a tap opens the order.
     */
    fun showOrderNotification(order: Order) {
        val extras = Bundle().apply {
            putString("object_type", "order")
            putString("object_id", order.id.toString())
        }
        notify(
            ORDER_NOTIFICATION_ID,
            CHANNEL_ORDERS,
            "Заказ №${order.id}",
            resourceManager.getString(order.status.title),
            emptyMap(),
            extras
        )
    }

    /** Removes the tips suggestion notification once the suggestion is on screen. */
    fun cancelNotification() {
        notificationManager.cancel(TIPS_NOTIFICATION_ID)
    }

    private fun notify(
        id: Int,
        channelId: String,
        title: String,
        text: String,
        data: Map<String, String>,
        extras: Bundle
    ) {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (key, value) -> putExtra(key, value) }
            putExtras(extras)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        notificationManager.notify(id, notification)
    }

    private companion object {
        const val CHANNEL_ORDERS = "orders"
        const val CHANNEL_NEWS = "news"
        const val CHANNEL_CHAT = "chat"

        /** The chat channel's name, also the title of a chat push that brings none. */
        const val CHAT_NAME = "Чат поддержки"

        /** PushServiceHelper shows the tips suggestion with type 2. */
        const val TIPS_NOTIFICATION_ID = 2
        const val ORDER_NOTIFICATION_ID = 1000
        const val CHAT_NOTIFICATION_ID = 1001
    }
}
