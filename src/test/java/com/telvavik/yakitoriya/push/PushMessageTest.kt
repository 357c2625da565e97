package com.telvavik.yakitoriya.push

import android.graphics.drawable.GradientDrawable
import app.base.ResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvavik.yakitoriya.OrderSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J27: pushes delivered to the messaging service are shown to a signed-in user only; tapping one
 * opens the pushed order, the cart tab (over the order's screen) or the catalog at the pushed
 * category; a chat message is shown under the chat's name, marks the profile tab unread and opens
 * the chat, where the next one is not shown; an action push tapped
 * with the app closed opens its promotion.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun pushesShownAndRouted() {
        val user = OrderSession("+79000019006")
        val ui = user.ui
        user.push("title" to "Скидка", "text" to "Роллы -20%")
        assertTrue("a guest got a notification", user.notifications().isEmpty())

        user.addProduct("Калифорния")
        val id = user.placeOrder()
        user.push("title" to "Заказ", "text" to "Заказ готов", "object_type" to "order", "object_id" to "$id")
        user.tap(user.notifications().single())
        assertTrue(ui.waitText("Заказ № $id"))
        assertEquals("Заказ № $id", ui.text("orderText2"))
        // Over the order's screen, the cart push opens the cart tab.
        user.push("title" to "Корзина ждёт", "text" to "Вернитесь к покупкам", "object_type" to "cart")
        val shown = user.notifications().single { shadowOf(it).contentTitle.toString() == "Корзина ждёт" }
        assertEquals("Вернитесь к покупкам", shadowOf(shown).contentText.toString())
        // A phone refuses to show a notification without its small icon.
        assertTrue(shown.smallIcon != null)
        user.tap(shown)
        assertTrue(ui.waitText("Корзина пуста"))

        user.push("title" to "Суши", "text" to "Новинки", "object_type" to "catalog", "object_id" to "2")
        user.tap(user.notifications().last())
        assertTrue("the catalog is not at the pushed category:\n${ui.texts()}", ui.waitText("Суши с лососем") && !ui.hasText("Филадельфия"))

        user.push("type" to "OPERATOR_MESSAGE", "event" to "add", "params" to "[Анна, Здравствуйте]", "unreadByVisitorMessagesCount" to "1")
        val chat = user.notifications().single { shadowOf(it).contentText.toString() == "Анна: Здравствуйте" }
        assertEquals("Чат поддержки", shadowOf(chat).contentTitle.toString())
        // The profile tab turns to its unread icon.
        val more = (ui.view("bottomNavigation") as BottomNavigationView).menu.findItem(ResourceIds.navigationMore)
        assertEquals(0xFFE53935.toInt(), (more.icon as GradientDrawable).color?.defaultColor)
        user.tap(chat)
        assertTrue(ui.dump(), ui.waitFor { ui.find("supportChatSend") } != null)
        // With the chat open, the next message is no notification.
        user.push("type" to "OPERATOR_MESSAGE", "event" to "add", "params" to "[Анна, Вопрос]", "unreadByVisitorMessagesCount" to "1")
        assertTrue(user.notifications().none { shadowOf(it).contentText.toString() == "Анна: Вопрос" })

        // Tapped with the app closed, an action push opens its promotion on the start.
        user.push("title" to "Акция", "text" to "Скидка", "object_type" to "action", "object_id" to "1")
        val intent = shadowOf(user.notifications().single { shadowOf(it).contentTitle.toString() == "Акция" }.contentIntent).savedIntent
        val cold = Ui(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get())
        assertTrue(cold.dump(), cold.waitText("FIRST10", 15_000))
    }
}
