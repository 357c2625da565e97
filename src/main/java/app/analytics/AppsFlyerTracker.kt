/*
 * Wraps the AppsFlyer SDK singleton to start attribution, send analytics events and turn resolved
 * deep links into in-app navigation actions. The order of calls matters. init sets up the OneLink
 * id and the deep-link subscription before it initialises and starts the SDK. handleIntent then
 * passes incoming intents to the SDK, whose callback reaches handleDeepLink, which posts a
 * DeepLinkAction for observers. The track methods fetch current product and category data from
 * ProductRepository where needed, build a parameter map, and send it through trackEvent, which
 * logs the event and forwards it.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.base.StringRes
import logging.Logger
import app.repository.ProductRepository
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.utils.DeepLinkAction

class AppsFlyerTracker(
    private val context: Context,
    private val productRepository: ProductRepository
) {
    private val appsFlyer = AppsFlyerLib.getInstance()

    /**
     * Observers of this LiveData receive the navigation actions from handleDeepLink. postValue can
     * be called from the SDK callback thread, but LiveData keeps only the latest value, so several
     * quick posts may deliver only the last one.
     */
    val deepLinkAction = MutableLiveData<DeepLinkAction>()

    fun getAppsFlyerUid(): String? {
        return appsFlyer.getAppsFlyerUID(context)
    }

    private fun initDeepLinks() {
        // The resource value starts with a leading character that the OneLink id must not contain
        val appLinkHost = context.getString(StringRes.apps_flyer_url_path_prefix).substring(1)
        appsFlyer.setAppInviteOneLink(appLinkHost)
        // The callback passes this instance to the companion's handleDeepLink, so results are
        // posted to this tracker's deepLinkAction.
        appsFlyer.subscribeForDeepLink { handleDeepLink(this, it) }
    }

    fun init() {
        // The deep-link setup runs before init and start, so the subscription is already in place
        // when the SDK starts and resolves a link that launched the app.
        initDeepLinks()
        appsFlyer.setHost("", "appsflyersdk.com")
        // The key comes from a string resource, and the null argument means no conversion listener
        // is registered.
        appsFlyer.init(context.getString(StringRes.apps_flyer_key), null, context)
        appsFlyer.start(context)
    }

    fun handleIntent(intent: Intent) {
        // Hands an intent to the SDK so a link that arrives while the app is running is resolved
        // and delivered to the callback registered in initDeepLinks.
        appsFlyer.performOnDeepLinking(intent, context)
    }

    fun trackAddNewAddress() {
        trackEvent(
            "add_new_address_start",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackAddress() {
        trackEvent(
            "address",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackGoToCart(cartProducts: List<CartProduct>, userPhone: String) {
        // Cart lines whose product is not in the repository are dropped by filterNotNull, so the
        // product-derived lists below can be shorter than cartProducts.
        val products = cartProducts.map {
            productRepository.findProductById(it.productId)
        }.filterNotNull()
        val categories = products.map {
            // A null categoryId is looked up as 0. An unknown category yields a null entry, which
            // keeps this list the same length as products.
            productRepository.findCategoryById(it.categoryId ?: 0)?.title
        }

        // Each list value holds one entry per product. The currency comes from the first product
        // only, and it is null when no product was found.
        val params = mutableMapOf<String, Any?>(
            "af_price" to products.map { it.price.price },
            "af_content_type" to categories,
            "af_content_id" to products.map { it.id },
            "af_param_name_product" to products.map { it.title },
            "af_currency" to products.firstOrNull()?.price?.currency,
            "AFEventParamQuantity" to cartProducts.map { it.quantity },
            "AFEventParamRestaurant" to "Ресторан"
        )
        // The phone parameter is added only for a non-empty number, so anonymous users send no
        // phone key.
        if (userPhone.isNotEmpty()) {
            params["af_param_user_phone"] = userPhone
        }

        trackEvent(
            "go_to_cart",
            params,
        )
    }

    fun trackRemoveAllFromCart() {
        trackEvent(
            "remove_all_from_cart",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackMainDelivery() {
        trackEvent(
            "main_delivery"
        )
    }

    fun trackProductView(product: Product) {
        // The repository copy is preferred so that price and category reflect cached data. The
        // passed-in product is used only when the lookup fails.
        val actualProduct = productRepository.findProductById(product.id) ?: product
        val price = actualProduct.price
        val category = productRepository.findCategoryById(actualProduct.categoryId ?: 0)

        trackEvent(
            AFInAppEventType.CONTENT_VIEW,
            mapOf(
                AFInAppEventParameterName.PRICE to price?.price,
                AFInAppEventParameterName.CONTENT_TYPE to category?.title,
                AFInAppEventParameterName.CONTENT_ID to actualProduct.id,
                "af_param_name_product" to actualProduct.title,
                AFInAppEventParameterName.CURRENCY to price?.currency
            ),
        )
    }

    fun trackFirstLaunch() {
        trackEvent(
            "af_first_launch"
        )
    }

    fun trackLoginSuccess() {
        trackEvent(
            "login_success",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackPurchase(order: Order, user: User) {
        // Price sums unit price times quantity over the order lines. For example, 2 × 300 plus 1 ×
        // 150 gives 750. Revenue is read separately from the order total, so the two values can
        // differ.
        val price = order.products.map { it.price.price * it.quantity }.sum()

        trackEvent(
            AFInAppEventType.PURCHASE,
            mapOf(
                "af_param_orderID" to order.id,
                AFInAppEventParameterName.PRICE to price,
                AFInAppEventParameterName.REVENUE to order.total.total.price,
                "af_param_user_phone" to user.phone,
                "af_param_user_id" to user.id
            ),
        )
    }

    fun trackMainPickup() {
        trackEvent(
            "main_pickup"
        )
    }

    fun trackAddToCart(id: Int, quantity: Int) {
        // Unlike trackProductView there is no fallback here: when the product is not cached, the
        // event is not sent at all.
        val product = productRepository.findProductById(id)
        if (product == null) {
            Logger.debug("no cached product")
            return
        }
        val price = product.price
        val category = productRepository.findCategoryById(product.categoryId ?: 0)

        trackEvent(
            AFInAppEventType.ADD_TO_CART,
            mapOf(
                AFInAppEventParameterName.PRICE to price?.price,
                AFInAppEventParameterName.CONTENT_TYPE to category?.title,
                AFInAppEventParameterName.CONTENT_ID to product.id,
                "af_param_name_product" to product.title,
                AFInAppEventParameterName.CURRENCY to price?.currency,
                "AFEventParamQuantity" to quantity,
                "AFEventParamRestaurant" to "Ресторан"
            ),
        )
    }

    fun trackRemoveItemFromCart(productId: Int, quantity: Int) {
        // As in trackAddToCart, an uncached product means nothing is sent, and only a debug
        // message is written.
        val product = productRepository.findProductById(productId)
        if (product == null) {
            Logger.debug("no cached product")
            return
        }
        val price = product.price
        val category = productRepository.findCategoryById(product.categoryId ?: 0)

        trackEvent(
            "remove_item_from_cart",
            mapOf(
                AFInAppEventParameterName.PRICE to price?.price,
                AFInAppEventParameterName.CONTENT_TYPE to category?.title,
                AFInAppEventParameterName.CONTENT_ID to product.id,
                "af_param_name_product" to product.title,
                AFInAppEventParameterName.CURRENCY to price?.currency,
                "AFEventParamQuantity" to quantity,
                "AFEventParamRestaurant" to "Ресторан"
            ),
        )
    }

    fun trackPersonalInfo() {
        trackEvent(
            "personal_info",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackPromoCode() {
        trackEvent(
            "promo_code",
            mapOf("AFEventParamRestaurant" to "Ресторан")
        )
    }

    fun trackTelegramOpened() {
        trackEvent(
            "telegram_opened"
        )
    }

    fun trackVkOpened() {
        trackEvent(
            "vk_opened"
        )
    }

    fun setCustomerUserId(uid: String?) {
        appsFlyer.setCustomerUserId(uid)
    }

    companion object {

        /**
         * Only a result with FOUND status and a non-null deep link goes on to dispatch. Dispatch
         * depends on deepLinkValue, and unrecognised values are ignored without any action.
         */
        private fun handleDeepLink(tracker: AppsFlyerTracker, deepLinkResult: DeepLinkResult) {
            Logger.debug("deeplink result $deepLinkResult")

            if (deepLinkResult.status != DeepLinkResult.Status.FOUND) {
                return
            }

            val deepLink = deepLinkResult.deepLink ?: return

            Logger.debug("deeplink $deepLink")

            when (deepLink.deepLinkValue) {
                "product" -> {
                    var productId = 0
                    var found = false
                    // The product id must come from deep_link_sub1 parsed as an Int. For example,
                    // "42" posts Product with productId 42, while a missing value or "abc" only
                    // logs a warning.
                    val sub1 = deepLink.getStringValue("deep_link_sub1")
                    if (sub1 != null) {
                        val dishId = sub1.toIntOrNull()
                        if (dishId != null) {
                            Logger.debug("one link to dish $dishId")
                            productId = dishId
                            found = true
                        }
                    }
                    if (!found) {
                        Logger.warn("No dish id")
                    } else {
                        tracker.deepLinkAction.postValue(
                            DeepLinkAction.Product(
                                null,
                                productId = productId
                            )
                        )
                    }
                }
                "payment_success" -> {
                    // The payment, promo and catalog actions carry no parameters from the link and
                    // are posted with null as their first argument.
                    tracker.deepLinkAction.postValue(DeepLinkAction.PaymentSuccess(null))
                }
                "payment_failure" -> {
                    tracker.deepLinkAction.postValue(DeepLinkAction.PaymentFailure(null))
                }
                "promo_list" -> {
                    tracker.deepLinkAction.postValue(DeepLinkAction.PromoCodes(null))
                }
                "catalog" -> {
                    tracker.deepLinkAction.postValue(DeepLinkAction.Catalog(null))
                }
                else -> {

                }
            }
        }
    }

    /**
     * The default empty map lets simple events be sent without parameters. Every event is written
     * to the debug log before it is passed to the SDK.
     */
    private fun trackEvent(name: String, params: Map<String, Any?> = mapOf<String, Any>()) {
        Logger.debug("log event $name $params")
        appsFlyer.logEvent(context, name, params)
    }

}
