package com.telvavik.yakitoriya

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel
import com.telvavik.yakitoriya.ui.main.MainActivity
import onboarding.OnBoardingFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.ResultState

/** Test steps: start the app as StartTest does, take view models from its own Hilt graph, sign in. */
object AppSession {

    /** Starts MainActivity and runs it through the start-up calls (device session) to the onboarding pager. */
    fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(runUntil(20_000) { onboarding(activity) != null }) { "start-up did not finish" }
        return activity
    }

    /** As launch, returning the first Hilt screen (onboarding). */
    fun start(): Fragment = onboarding(launch())!!

    /**
     * J1 by clicks, as a user at the given place takes it on a first start: the location allowed,
     * onboarding skipped, the city the list offers taken, pickup from the restaurant the carousel
     * shows first, to the home catalog.
     */
    fun home(latitude: Double = 55.75, longitude: Double = 37.61): Ui {
        allowLocation()
        val ui = Ui(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        ui.click("pagerActionButton")
        ui.location(latitude, longitude)
        ui.clickText("Выбрать")
        ui.clickText("Самовывоз")
        ui.click("goPage")
        check(ui.waitText("Филадельфия", 15_000)) { "no home catalog:\n${ui.dump()}" }
        return ui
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
        ui.type("formEditText", digits)
        ui.click("formButton")
        // A device the phone signed in on before is let in without a code.
        check(runUntil { ui.hasText("Код отправлен") || ui.hasText(shown) }) { "no code screen:\n${ui.dump()}" }
        if (!ui.hasText(shown)) ui.keys("codeView", TestBackend.server.lastCode(digits) ?: error("no code sent"))
        check(ui.waitText(shown)) { "not signed in:\n${ui.dump()}" }
    }

    /** The user allows the location permission the app asks for. */
    fun allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    inline fun <reified T : ViewModel> Fragment.vm(): T = ViewModelProvider(this)[T::class.java]

    /** A view model made by the app's own (Hilt) factory, as the screens get theirs; each key gives a new instance. */
    inline fun <reified T : ViewModel> MainActivity.viewModel(key: String = T::class.java.name): T =
        ViewModelProvider(this)[key, T::class.java]

    /** J10 as the two screens drive it: request a code for the phone, then send the code the server sent. */
    fun signIn(host: Fragment, phone: String): EnterCodeViewModel {
        val phoneVm = host.vm<EnterPhoneViewModel>()
        phoneVm.getAuthCode(phone)
        check(runUntil { phoneVm.state.value is ResultState.Success }) { "no code requested: ${phoneVm.state.value}" }
        val codeVm = host.vm<EnterCodeViewModel>()
        codeVm.verifyCode(phone, TestBackend.server.lastCode(phone) ?: error("no code sent"))
        runUntil { codeVm.codeVerified.value != null }
        return codeVm
    }

    private fun onboarding(activity: MainActivity): Fragment? =
        fragments(activity.supportFragmentManager).firstOrNull { it is OnBoardingFragment && it.isResumed }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
