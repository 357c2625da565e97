package com.telvavik.yakitoriya

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.KeyEvent
import android.view.MotionEvent
import com.google.firebase.messaging.RemoteMessage
import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService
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
    val ui: Ui

    init {
        AppSession.allowLocation()
        ui = Ui(controller.setup().get())
        ui.click("pagerActionButton")
        ui.location(55.75, 37.61)
        ui.clickText("Выбрать")
        if (delivery) {
            ui.click("coordinatorFab")
            ui.location(55.7627, 37.6069)
            ui.click("coordinatorFab")
            check(ui.waitText("Тверская улица, 12")) { ui.dump() }
            ui.click("mapButton")
        } else {
            ui.clickText("Самовывоз")
            ui.click("goPage")
        }
        check(ui.waitText("Филадельфия", 15_000)) { "no home catalog:\n${ui.dump()}" }
    }

    /** "+" on the catalog's product at this position (its options sheet opens), then "Добавить в корзину". */
    fun addProduct(position: Int) {
        ui.click("tabCatalog")
        val button = ui.waitFor { ui.all("cart_button").getOrNull(position) } ?: error(ui.dump())
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, button.width * 0.75f, button.height / 2f, 0))
        }
        ui.clickText("Добавить в корзину")
    }

    /** On the phone screen: the number, then the code the stand-in sent, key by key. */
    fun signIn() {
        ui.type("formEditText", phone.removePrefix("+7"))
        ui.click("formButton")
        val code = ui.waitFor { TestBackend.server.lastCode(phone) } ?: error("no code sent")
        val codeView = ui.view("codeView")
        for (digit in code) {
            codeView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')))
            ui.idle(100)
        }
    }

    /** Cart tab, checkout (a guest signs in first), name and e-mail (and flat), cash as offered; returns the number the home pager shows. */
    fun placeOrder(): Int {
        ui.click("tabCart")
        ui.click("cartActionButton")
        if (ui.waitFor { ui.find("formEditText") ?: ui.find("checkoutSubmitButton") }?.id == R.id.formEditText) signIn()
        ui.type("checkoutGiftInput", "Иван")
        ui.type("checkoutEmailInput", "ivan@example.ru")
        ui.find("checkoutAddressInput")?.let { ui.type("checkoutAddressInput", "5") }
        val number = Regex("Заказ № (\\d+)")
        // The first tap sends the order when its summary is already shown, or shows the summary.
        repeat(2) {
            ui.find("checkoutSubmitButton")?.performClick()
            ui.waitFor(5_000) { ui.texts().mapNotNull { number.find(it)?.groupValues?.get(1)?.toInt() }.maxOrNull() }?.let { return it }
        }
        error("order not placed:\n${ui.dump()}")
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
