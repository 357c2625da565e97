/*
 * Declares the shared objects a dependency container exposes: error message resolution, the Moshi
 * instance, the cart store, notification helper and AppsFlyer tracker.
 */
package app.di

import app.analytics.AppsFlyerTracker
import app.repository.CartStore
import com.squareup.moshi.Moshi
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.NotificationHelper

interface AppDependencies {
    val errorMessageResolver: ErrorMessageResolver
    val moshi: Moshi
    val cartHolder: CartStore
    val notificationHelper: NotificationHelper
    val appsFlyerTracker: AppsFlyerTracker
}
