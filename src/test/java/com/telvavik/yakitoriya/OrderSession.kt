package com.telvavik.yakitoriya

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The order jobs' steps as a user takes them: a first start (J1) to pickup at the restaurant the
 * carousel offers or delivery to the device's position (Tverskaya 12), products added from the
 * catalog, the order placed from the cart, signing in on the way with the code the stand-in sent.
 */
class OrderSession(private val phone: String, delivery: Boolean = false) {

    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    val ui: Ui = if (delivery) AppSession.deliveryHome(controller) else AppSession.home(controller = controller)

    /** The product's tile on the catalog tab: its cart button, then "Добавить в корзину" on the options sheet it opens. */
    fun addProduct(title: String) {
        val before = Tiles.cartTab(ui)
        ui.click("tabCatalog")
        Tiles.plus(ui, title)
        ui.clickText("Добавить в корзину")
        Tiles.awaitCartTab(ui) { it != before && "₽" in it } // the added product is on the server before the cart tab asks for the cart
    }

    /** Cart tab, then checkout with cash (a guest signs in first); returns the number the home pager shows. */
    fun placeOrder(): Int {
        ui.click("tabCart")
        AppSession.checkout(ui, phone)
        val number = Regex("Заказ № (\\d+)")
        return ui.waitFor { ui.texts().mapNotNull { number.find(it)?.groupValues?.get(1)?.toInt() }.maxOrNull() }
            ?: error("order not placed:\n${ui.dump()}")
    }

    /** A push as Firebase hands it to the app's messaging service. */
    fun push(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("app").apply { data.forEach { (key, value) -> addData(key, value) } }.build()
        Robolectric.buildService(YakitoriyaFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        ui.idle()
    }

    /** The notifications posted, newest last. */
    fun notifications(): List<Notification> =
        shadowOf(ui.activity.getSystemService(NotificationManager::class.java)).allNotifications

    /** A tap on the notification: the running activity (singleTask) gets its intent. */
    fun tap(notification: Notification) = open(shadowOf(notification.contentIntent).savedIntent)

    /** An intent (a link, a notification's) handed to the running activity, which is singleTask. */
    fun open(intent: Intent) {
        controller.newIntent(intent)
        ui.idle()
    }
}
