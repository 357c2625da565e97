package app.repository

import com.telvavik.yakitoriya.ui.catalog.Tiles
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.Ui
import com.telvavik.yakitoriya.ui.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J31: taps on the catalog reach the server's cart one request at a time; a change made on the server shows in the cart tab; the guest's cart stays at the next start. */
@RunWith(RobolectricTestRunner::class)
class CartSyncTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    /** The cart the server keeps for this device's session, as another client with the same session would call it. */
    private fun Ui.serverCart(method: String = "GET", body: String? = null): Map<Int, Int> {
        val token = activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("token", null)!!
        val request = Request.Builder().url(TestBackend.server.baseUrl + "cart").header("X-Auth-Token", token)
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        val items = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
            .getJSONObject("data").getJSONObject("cart").getJSONArray("items")
        return (0 until items.length()).map { items.getJSONObject(it) }.associate { it.getInt("productId") to it.getInt("quantity") }
    }

    @Test
    fun tapsReachServerAndServerChangeShows() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val ui = AppSession.home(controller = controller)
        repeat(3) {
            Tiles.plus(ui, "Суши с лососем")
            // The button takes no taps while it changes shape (300 ms).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        assertEquals("3", (ui.near("Суши с лососем", "firstText") as TextView).text.toString())
        assertTrue(runUntil { ui.serverCart() == mapOf(201 to 3) })

        ui.serverCart("PATCH", """{"productId":202,"quantity":2,"operation":"set","restaurantId":1}""")
        ui.click("tabCart")
        assertTrue(ui.dump(), ui.waitText("Суши с угрём"))
        assertTrue(ui.waitText("2 позиции"))
        assertTrue(ui.waitText("960 ₽"))

        // The app closed from the recent apps and started again: the guest keeps the cart.
        controller.pause().stop().destroy()
        val again = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertTrue(again.dump(), again.waitText("Филадельфия", 15_000))
        assertEquals(mapOf(201 to 3, 202 to 2), again.serverCart())
        again.click("tabCart")
        assertTrue(again.dump(), again.waitText("Суши с угрём"))
        assertTrue(again.waitText("960 ₽"))
    }
}
