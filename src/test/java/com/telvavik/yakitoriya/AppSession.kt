package com.telvavik.yakitoriya

import android.Manifest
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.catalog.Tiles
import com.telvavik.yakitoriya.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Test steps as a user takes them on the screens: the first start to home, sign-in, an order placed. */
object AppSession {

    /**
     * J1 by clicks, as a user at the given place takes it on a first start: the location allowed,
     * onboarding skipped, the city the list offers taken, pickup from the restaurant the carousel
     * shows first, to the home catalog; the tour over it skipped.
     */
    fun home(
        latitude: Double = 55.75,
        longitude: Double = 37.61,
        controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java),
    ): Ui {
        val ui = cityTaken(latitude, longitude, controller)
        ui.clickText("Самовывоз")
        ui.click("goPage")
        catalogShown(ui)
        ui.click("splashButton") // the first start's tour over the home: its "Пропустить"
        return ui
    }

    /**
     * Waits for the home catalog after the first start's choice. The start banner's story comes first
     * once per app process (here only on the run's first start) and is closed by its ✕ once its
     * picture has loaded, as a user does, instead of waiting out its slide.
     */
    fun catalogShown(ui: Ui) {
        check(runUntil(15_000) { ui.find("storyCloseImage") != null || ui.hasText("Филадельфия") }) { "no home catalog:\n${ui.dump()}" }
        ui.find("storyCloseImage")?.let {
            check(runUntil(15_000) { ui.find("storyAnimationView") == null }) { "story not loaded:\n${ui.dump()}" }
            ui.click(it)
        }
        check(ui.waitText("Филадельфия", 15_000)) { "no home catalog:\n${ui.dump()}" }
    }

    /**
     * J10 by clicks from a screen with the tab bar: the profile tab, its sign-in row, the phone
     * (any form; its last ten digits are typed after the fixed +7) and the code the stand-in sent,
     * pressed as keys. Returns on the profile tab once it shows the signed-in phone.
     */
    fun signInByClicks(ui: Ui, phone: String) {
        val digits = phone.filter(Char::isDigit).takeLast(10)
        val shown = "+7 ${digits.substring(0, 3)} ${digits.substring(3, 6)} ${digits.substring(6)}"
        ui.click("tabProfile")
        ui.click("filterRow")
        enterPhoneAndCode(ui, digits)
        check(ui.waitText(shown)) { "not signed in:\n${ui.dump()}" }
    }

    /**
     * The first start to the delivery/pickup screen: the location allowed when asked, onboarding
     * skipped, the device at the given place, the city the list offers taken.
     */
    fun cityTaken(
        latitude: Double = 55.75,
        longitude: Double = 37.61,
        controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java),
    ): Ui {
        val ui = Ui(controller.setup().get())
        allowLocationWhenAsked(ui)
        ui.click("pagerActionButton")
        ui.location(latitude, longitude)
        ui.clickText("Выбрать")
        return ui
    }

    /**
     * The user allows the location permission when the app asks for it, at the end of its splash on
     * a first start, as on a phone. (Allowed before that start, the app would offer the city of a
     * position it knew before any city was chosen.) The splash lasts 4 s at least and loads the
     * start's data first, which takes a busy machine a while.
     */
    fun allowLocationWhenAsked(ui: Ui) {
        val asked = { shadowOf(ui.activity).lastRequestedPermission?.requestedPermissions.orEmpty() }
        check(runUntil(30_000) { Manifest.permission.ACCESS_FINE_LOCATION in asked() }) { "location not asked:\n${ui.dump()}" }
        allowLocation()
    }

    /** The user allows the location permission, here before the app starts. */
    fun allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * J1 by clicks with delivery, for a user at Тверская улица, 12 in Moscow: the location allowed,
     * onboarding skipped, the city the list offers taken, the map's button moving it to the device's
     * position, flat 12, "Доставить сюда"; the tour over the home skipped.
     */
    fun deliveryHome(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): Ui {
        val ui = cityTaken(55.7627, 37.6069, controller)
        ui.click("coordinatorFab")
        check(ui.waitText("Тверская улица, 12")) { "map not moved:\n${ui.dump()}" }
        ui.type("coordinatorEditText5", "12")
        ui.click("mapButton")
        catalogShown(ui)
        ui.click("splashButton") // the first start's tour over the home: its "Пропустить"
        return ui
    }

    /**
     * J10 on its two screens: the phone (any form; its last ten digits are typed after the fixed +7),
     * "Получить код", the code the stand-in sent pressed as keys. A device the phone signed in on
     * before is let in without a code.
     */
    fun enterPhoneAndCode(ui: Ui, phone: String) {
        val digits = phone.filter(Char::isDigit).takeLast(10)
        ui.type("formEditText", digits)
        ui.click("formButton")
        check(runUntil { ui.find("codeView") != null || ui.find("formEditText") == null }) { "no code screen:\n${ui.dump()}" }
        if (ui.find("codeView") != null) {
            ui.keys("codeView", ui.waitFor { TestBackend.server.lastCode(digits) } ?: error("no code sent to $phone"))
            check(runUntil { ui.find("codeView") == null }) { "sign-in did not finish:\n${ui.dump()}" }
        }
    }

    /**
     * J9 by clicks from the home catalog (pickup, or delivery to a flat): [rolls] Philadelphia rolls
     * (590 ₽ each; delivery takes 700 ₽ at least) added through the options sheet and the cart's +,
     * the cart's "Оформить заказ", sign-in with [phone] when the phone
     * screen shows, name and e-mail typed, the payment named [payment] chosen on its sheet, the
     * order summary shown, then sent. Ends on the home screen with the order in the active-orders
     * pager, or, for "Картой онлайн", on the online payment page (ui.tapLink("webView", "Оплатить")
     * or "Отказаться" goes on).
     */
    fun placeOrder(ui: Ui, phone: String, payment: String = "Наличными курьеру", rolls: Int = 1) {
        val before = Tiles.cartTab(ui)
        Tiles.plus(ui, "Филадельфия")
        ui.clickText("Добавить в корзину")
        Tiles.awaitCartTab(ui) { it != before && "₽" in it } // the added roll is on the server before the cart tab asks for the cart
        ui.click("tabCart")
        check(ui.waitText("Оформить заказ")) { "no cart:\n${ui.dump()}" }
        repeat(rolls - 1) {
            ui.clickNear("Филадельфия", "rightImage")
            ui.idle(700)
        }
        checkout(ui, phone, payment)
    }

    /** J9 from the cart tab: "Оформить заказ", sign-in when asked, name, e-mail, the payment, the summary, then sent. */
    fun checkout(ui: Ui, phone: String, payment: String = "Наличными курьеру") {
        ui.clickText("Оформить заказ")
        if (ui.waitFor(3_000) { ui.find("formButton") } != null) enterPhoneAndCode(ui, phone)
        ui.type("checkoutGiftInput", "Иван")
        ui.type("checkoutEmailInput", "ivan@example.com")
        ui.click("checkoutSectionThree")
        ui.clickText(payment)
        check(ui.waitText(payment)) { "payment not chosen:\n${ui.dump()}" }
        ui.clickText("Оформить заказ")
        check(ui.waitFor { ui.find("checkoutIncludedHeader") } != null) { "no order summary:\n${ui.dump()}" }
        ui.clickText("Оформить заказ")
        check(ui.waitFor(15_000) { ui.find("webView") ?: ui.find("pagerLayout") } != null) { "order not placed:\n${ui.dump()}" }
    }
}
