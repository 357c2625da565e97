package com.telvavik.yakitoriya

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel
import com.telvavik.yakitoriya.ui.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import state.ResultState

/**
 * Set-up for the order tests: the app starts and signs [phone] in through its own sign-in view
 * models; orders are then placed for that session straight on the backend stand-in.
 */
class SignedInOrders(val phone: String) {

    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val viewModels = ViewModelProvider(activity)
    private val prefs = activity.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private val http = OkHttpClient()

    init {
        check(runUntil(20_000) { prefs.getString("token", null) != null }) { "device not registered" }
        val phoneVm = viewModels[EnterPhoneViewModel::class.java]
        phoneVm.getAuthCode(phone)
        check(runUntil { phoneVm.state.value is ResultState.Success }) { "no code sent" }
        if (prefs.getBoolean("anonymous", true)) {
            val codeVm = viewModels[EnterCodeViewModel::class.java]
            codeVm.verifyCode(phone, TestBackend.server.lastCode(phone)!!)
            check(runUntil { codeVm.codeVerified.value != null }) { "sign-in failed" }
        }
    }

    /** Places a cash order of two Philadelphia rolls (delivery to Tverskaya 12, or pickup there); returns its id. */
    fun placeOrder(delivery: Boolean = true, payment: String = "cash"): Int {
        call("PATCH", "cart", """{"productId":101,"quantity":2,"operation":"set","restaurantId":1}""")
        val place = if (delivery) """"deliveryType":"delivery","address":{"geo":{"lat":55.7627,"lng":37.6069}}"""
        else """"deliveryType":"pickup","restaurantId":1"""
        val answer = call("POST", "orders", """{"settings":{$place,"timeType":"fast","modernPayment":{"api_name":"$payment"}}}""")
        return answer.getJSONObject("data").getJSONObject("order").getInt("id")
    }

    private fun call(method: String, path: String, body: String): JSONObject {
        val request = Request.Builder().url(TestBackend.server.baseUrl + path)
            .header("X-Auth-Token", prefs.getString("token", null)!!)
            .method(method, body.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use {
            val text = it.body!!.string()
            check(it.isSuccessful) { "$method $path: $text" }
            return JSONObject(text)
        }
    }
}
