/*
 * Sends named app events to Firebase Analytics, when Google Play services are present, and to
 * YandexMetrica, and writes each one to the logger; some events also go to the AppsFlyer tracker.
 * Callers build parameters as Bundles with bundleOf and pass them to sendEvent, which turns them
 * into a map for YandexMetrica and for the log line. The track methods that call only
 * appsFlyerAnalytics skip those three sinks entirely. The later groups are aliases that forward to
 * earlier methods, so screens can use their own names while the same events are sent. No state is
 * kept beyond the injected context and tracker.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.util.isGooglePlayServicesAvailable
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.User
import com.yandex.metrica.YandexMetrica
import logging.Logger

class Analytics2(
  private val context: Context,
  private val appsFlyerAnalytics: AppsFlyerTracker
) {

  companion object {}

  // Основные методы отправки событий
  private fun sendEvent(eventName: String, params: Bundle? = null) {
    // Firebase is skipped on devices without Google Play services, while YandexMetrica and the log
    // still receive the event, so Firebase counts can be lower than the others.
    if (context.isGooglePlayServicesAvailable()) {
      FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }
    val paramsMap = params?.toMap()
    // Without a Bundle, params is null and a null map is passed here.
    YandexMetrica.reportEvent(eventName, params?.toMap())
    Logger.log("Sent event $eventName params=$paramsMap")
  }

  /**
   * Reads every key of the Bundle into a map. A null Bundle gives null and an empty one gives an
   * empty map; for example, bundleOf("search" to null) becomes {search=null}.
   */
  private fun Bundle?.toMap(): Map<String, Any?>? {
    return this?.let { bundle ->
      bundle.keySet().associateWith { bundle.get(it) }
    }
  }

  // Основные события
  fun logCheckoutError() = sendEvent("checkout_error")
  /**
   * A null throwable, or one without a message, still adds the "message" key, holding null.
   */
  fun logPaymentError(err: Throwable?) = sendEvent("error_payment", bundleOf("message" to err?.message))
  fun logHorizontalMenuClick(categoryId: String) = sendEvent("horizontal_menu_click", bundleOf("category_id" to categoryId))
  fun logLaunchOpen() = sendEvent("launch_open")
  fun logExit() = sendEvent("exit")
  /**
   * A null query is kept as a null "search" value, not dropped.
   */
  fun logMakeSearch(query: String?) = sendEvent("make_search", bundleOf("search" to query))
  fun logNoResultSearch(query: String?) = sendEvent("no_result_search", bundleOf("search" to query))
  fun logOpenDetailFromCatalog(productId: String, productName: String) = 
    sendEvent("open_detail_from_catalog", bundleOf("product_id" to productId, "product_name" to productName))
  fun logOpenPromo(promoId: String, promoName: String) = 
    sendEvent("open_promo", bundleOf("promo_id" to promoId, "promo_name" to promoName))
  fun logOpenSearch() = sendEvent("open_search")
  fun logRateOrder(orderId: String, value: String) = 
    sendEvent("rate_order", bundleOf("order_id" to orderId, "value" to value))
  fun logRemoveCart(productId: Int, productName: String) {
    sendEvent("remove_cart", bundleOf("product_id" to productId, "product_name" to productName))
    appsFlyerAnalytics.trackRemoveItemFromCart(productId, 0)
  }
  fun logRepeatSms() = sendEvent("repeat_sms")
  fun logChooseRegion(cityId: String, cityName: String) = 
    sendEvent("choose_region", bundleOf("city_id" to cityId, "city_name" to cityName))
  fun logSendSms() = sendEvent("send_sms")
  fun logStopListError() = sendEvent("stop_list_error")
  fun logSuccessAuthorization() {
    sendEvent("success_authorization")
    appsFlyerAnalytics.trackLoginSuccess()
  }
  /**
   * Only the event name reaches Firebase and YandexMetrica; the order and user are passed only to
   * the AppsFlyer tracker.
   */
  fun logSuccessCheckout(order: Order, user: User) {
    sendEvent("success_checkout")
    appsFlyerAnalytics.trackPurchase(order, user)
  }
  fun logSuccessPayment() = sendEvent("success_payment")
  fun logTipsProceed() = sendEvent("tips_proceed")
  fun logTipsClose() = sendEvent("tips_close")
  fun logVerticalMenuClick(categoryId: String) = 
    sendEvent("vertical_menu_click", bundleOf("category_id" to categoryId))
  fun logWrongCode() = sendEvent("wrong_code")

  // AppsFlyer методы
  fun trackAddNewAddress() = appsFlyerAnalytics.trackAddNewAddress()
  /**
   * This method, and the track methods below that call only appsFlyerAnalytics, bypass sendEvent,
   * so Firebase, YandexMetrica and the logger never see these calls.
   */
  fun trackAddress() = appsFlyerAnalytics.trackAddress()
  fun trackCartCheckout(cartProducts: List<CartProduct>, userPhone: String) = 
    appsFlyerAnalytics.trackGoToCart(cartProducts, userPhone)
  fun trackMainDelivery() = appsFlyerAnalytics.trackMainDelivery()
  fun trackProductView(product: Product) = appsFlyerAnalytics.trackProductView(product)
  fun trackSessionStart() = appsFlyerAnalytics.trackFirstLaunch()
  fun trackSessionEnd() = appsFlyerAnalytics.trackMainPickup()
  fun trackDeliveryUpdate(orderId: Int, deliveryCost: Int) = 
    appsFlyerAnalytics.trackAddToCart(orderId, deliveryCost)
  fun trackCartUpdate(totalItems: Int, totalPrice: Int) = 
    appsFlyerAnalytics.trackRemoveItemFromCart(totalItems, totalPrice)
  fun trackCartClear() = appsFlyerAnalytics.trackRemoveAllFromCart()
  fun logTelegramOpened() {
    sendEvent("telegram_opened")
    appsFlyerAnalytics.trackTelegramOpened()
  }
  fun logVkOpened() {
    sendEvent("vk_opened")
    appsFlyerAnalytics.trackVkOpened()
  }
  /**
   * The id, including null, is passed straight to the tracker without a sendEvent call.
   */
  fun trackUserId(userId: String?) = appsFlyerAnalytics.setCustomerUserId(userId)

  /**
   * Here product_id is put as an Int, while events such as open_detail_from_catalog put it as a
   * String, so the same key carries both types across events.
   */
  fun logAddCart(productId: Int, productName: String) = 
    sendEvent("add_cart", bundleOf("product_id" to productId, "product_name" to productName))
  
  fun logAddFromCatalog(productId: Int, productName: String) = 
    sendEvent("add_from_catalog", bundleOf("product_id" to productId, "product_name" to productName))
  
  fun logAddFromDetail(productId: Int, productName: String) = 
    sendEvent("add_from_detail", bundleOf("product_id" to productId, "product_name" to productName))
  
  fun logAddPromo(productId: Int, productName: String, promoId: String, promoName: String) =
    sendEvent("add_promo", bundleOf(
      "product_id" to productId,
      "product_name" to productName,
      "promo_id" to promoId,
      "promo_name" to promoName
    ))
  
  fun logAddToFavourites(productId: String, productName: String) =
    sendEvent("add_to_favourites", bundleOf("product_id" to productId, "product_name" to productName))
  
  /**
   * The promocode text goes only to Firebase and YandexMetrica; the tracker call takes no
   * arguments.
   */
  fun logApplyPromocode(promocode: String) {
    sendEvent("apply_promocode", bundleOf("promocode_text" to promocode))
    appsFlyerAnalytics.trackPromoCode()
  }
  
  fun logApplyPromocodeError(promocode: String) =
    sendEvent("apply_promocode_error", bundleOf("promocode_text" to promocode))
  
  fun logAuthorization() = sendEvent("authorization")
  
  /**
   * Sends clear_cart plus the tracker call; trackCartClear makes the same tracker call without the
   * clear_cart event.
   */
  fun logClearCart() {
    sendEvent("clear_cart")
    appsFlyerAnalytics.trackRemoveAllFromCart()
  }
  
  fun logDeliveryTimeError() = sendEvent("delivery_time_error")
  
  fun logDeliveryZoneError() = sendEvent("delivery_zone_error")
  
  fun logDetailSearch(productId: String, productName: String) =
    sendEvent("detail_search", bundleOf("product_id" to productId, "product_name" to productName))

  /** A cart change failed on the server side (a 5xx answer). */
  fun logCartError() = sendEvent("cart_error")

  /** The profile form was saved. */
  fun trackProfileSaved() = sendEvent("profile_saved")

  /** The user signed out from the profile screen. */
  fun trackLogout() = sendEvent("logout")

  // The cart screen's names for the events above.
  fun onCartCleared() = logClearCart()
  /**
   * Each alias only forwards, so changing the target method changes what both names send.
   */
  fun onRemoveProductFromCart(productId: Int, productName: String) = logRemoveCart(productId, productName)
  fun onQuantityChanged(productId: Int, quantity: Int) = trackCartUpdate(productId, quantity)
  fun onQuantityIncreased(productId: Int, quantity: Int) = trackDeliveryUpdate(productId, quantity)
  fun onIncProductDialogShown(productId: Int, productName: String) = logAddCart(productId, productName)
  /**
   * Forwards to trackCartCheckout, so this reaches the AppsFlyer tracker only, with no event sent
   * through sendEvent.
   */
  fun reportUnavailableProducts(cartProducts: List<CartProduct>, userPhone: String) =
    trackCartCheckout(cartProducts, userPhone)

  // The tips suggestion's names for the tips events.
  fun trackNoThanks() = logTipsClose()
  fun trackLeaveTips() = logTipsProceed()

  // The promo code sheet's names for the promo code events.
  fun trackPromocodeApplied(promocode: String) = logApplyPromocode(promocode)
  /**
   * A failure is sent as apply_promocode_error only; unlike a successful apply, nothing reaches
   * the AppsFlyer tracker.
   */
  fun trackPromocodeFailed(promocode: String) = logApplyPromocodeError(promocode)
}
