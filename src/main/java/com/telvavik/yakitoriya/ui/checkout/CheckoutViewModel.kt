/*
 * Runs the checkout screen: it keeps a local copy of the order settings in orderSettingsLiveData,
 * merges each edit into it and, after a short pause, sends it to the server as a PATCH. Server
 * replies are merged back into the local copy and posted to cartSettingsLiveData, with per-request
 * progress in statusLiveData. Each shipping address change refreshes the alerts and forces a new
 * PATCH, and a delivery setting the server answers with a restaurant switches the local address to
 * that restaurant. The constructor first seeds the settings from the cart store and then
 * subscribes to address updates, so the first forced update has values to fall back on.
 */
package com.telvavik.yakitoriya.ui.checkout

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base2.DisposingViewModel
import app.base2.DataResult
import app.base2.SingleLiveEvent
import app.checkout.CartSettingsState
import checkout.CartSettingsType
import app.input.RxUtils
import app.input.applyAsyncSingle
import logging.Logger
import app.repository.AddressRepository
import app.repository.AlertRepository
import app.repository.CartRepository
import app.repository.CartStore
import app.repository.OrderRepository
import app.repository.OrderSettingsRepository
import app.repository.RestaurantRepository
import app.repository.UserRepository
import interactor.ViewStateObservableLoadAction as CartLoadState
import interactor.LiveDataBinder
import state.ViewState
import app.util.OrderSettingsUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import validation.EmailError
import validation.NameResult
import validation.Validator

import com.telvavik.yakitoriya.data.livadata.ActiveOrdersLiveData
import com.telvavik.yakitoriya.data.model.AddressWithRestaurant
import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.DeliveryType
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.ShippingAddress
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.User
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.data.remote.response.Payment

import java.util.concurrent.TimeUnit

class CheckoutViewModel(
        private val activeOrdersLiveData: ActiveOrdersLiveData,
        private val cartRepository: CartRepository,
        private val orderRepository: OrderRepository,
        private val userRepository: UserRepository,
        private val validator: Validator, private val cartHolder: CartStore, private val cartSettingsRepository: OrderSettingsRepository,
        private val addressRepository: AddressRepository,
        private val restaurantRepository: RestaurantRepository,
        private val alertsRepository: AlertRepository,
) : DisposingViewModel() {

    /**
     * True until the first PATCH succeeds; only while it is true is the cart's hasAlcohol flag
     * sent with the settings, and afterwards false is sent.
     */
    private var firstLoad = true

    val cartSettingsLiveData = MutableLiveData<CartSettingsWrap>()
    /**
     * Each value carries the request type, so GET and PATCH progress can be told apart.
     */
    val statusLiveData = MutableLiveData<CartSettingsState>()
    val messageLiveData = SingleLiveEvent<Any>()
    val orderResultLiveData = MutableLiveData<Any>()
    val userLiveData: LiveData<User?> = userRepository.getUserLiveData()
    val orderSettingsLiveData = MutableLiveData<OrderSettings>()
    val deleteResultLiveData = MutableLiveData<Any>()
    val cartLiveData = MutableLiveData<Any>()
    val userSaveLiveData = MutableLiveData<Any>()
    val addressLiveData = MutableLiveData<Any>()
    val alertsLiveData = MutableLiveData<Any>()
    /**
     * Holds only the pending PATCH; it starts disposed, so the first dispose() in updateSettings
     * does nothing.
     */
    private var disposable: Disposable = Disposable.disposed()

    init {
        // Setting the value directly makes it readable at once by updateOrderSettings when the
        // address subscription below fires.
        orderSettingsLiveData.value = cartHolder.getCartSettings().selectedSettings
        subscribeToAddress()
    }

    /**
     * Emits Empty straight away unless both name and email validate and at least one of them
     * differs from the stored user, so an unchanged or invalid form never calls the server. For
     * example, a stored name "Ann" with a new valid email does trigger an update. Null phone, name
     * or email are sent as empty strings.
     */
    private fun saveUserDetails(settings: OrderSettings): Single<Empty> {
        val bad_name: NameResult = validator.validateName(settings.userName)
        val bad_email: EmailError = validator.validateEmail(settings.userEmail)
        if (bad_name == NameResult.OK && bad_email == EmailError.OK && !(settings.userName == userLiveData.value?.name && settings.userEmail == userLiveData.value?.email)) {
            return userRepository.updateUser2(settings.userPhone
                    ?: "", settings.userName ?: "", settings.userEmail ?: "", null, null)
                    .map { Empty }
        }
        return Single.just(Empty)
    }

    private fun checkAddress(cartSettingsWrap: CartSettingsWrap): Single<CartSettingsWrap> {
        // Acts only when the local address is for delivery but the server picked a non-delivery
        // type with a restaurant id. It then switches the local address to that restaurant, taken
        // from the returned list if present or fetched otherwise. Every other case passes the
        // settings through unchanged.
        if (addressRepository.shippingAddress.isDelivery) {
            // if settings returned not for delivery type, but we are set for delivery type
            if (cartSettingsWrap.selectedSettings.deliveryType != DeliveryType.DELIVERY && cartSettingsWrap.selectedSettings.restaurantId != null) {
                cartSettingsWrap.settings.restaurants.firstOrNull { it.id == cartSettingsWrap.selectedSettings.restaurantId }
                        ?.let {
                            setRestaurant(it)
                            return Single.just(cartSettingsWrap)
                        }
                return restaurantRepository.fetchRestaurant(cartSettingsWrap.selectedSettings.restaurantId)
                        .doOnSuccess { setRestaurant(it) }
                        .map { cartSettingsWrap }
            }
        }
        return Single.just(cartSettingsWrap)
    }

    /**
     * A missing address is only logged; nothing is saved.
     */
    private fun editUserAddress(f: (UserAddress) -> UserAddress) {
        val address = addressRepository.shippingAddress.address
        if (address == null) {
            Logger.log("null address")
            return
        }
        val newAddress = f(address.address)
        // Saves only when the edited address is not equal to the old one, so setting the same flat
        // twice writes nothing; the old restaurant id is kept.
        if (newAddress != address.address) {
            addressRepository.saveShippingAddress(ShippingAddress(AddressWithRestaurant(newAddress, address.restaurantId)))
        }
    }

    private fun showAlerts() {
        runSingleInteractor(LiveDataBinder(alertsRepository.checkoutAlerts, alertsLiveData))
    }

    /**
     * Status is posted per request type so GET and PATCH progress can be shown separately; errors
     * are logged and reported, not rethrown. Results arrive on the main thread and are set at once,
     * since a post would be replaced by the other type's next post before the screen saw it.
     */
    private fun makeSettingsRequest(type: CartSettingsType, updateRequest: Single<CartSettingsWrap>): Disposable {
        return applyAsyncSingle(updateRequest)
                .doOnSubscribe { statusLiveData.postValue(CartSettingsState(type, ViewState.loading())) }
                .doOnDispose { statusLiveData.postValue(CartSettingsState(type, ViewState.canceled())) }
                .subscribe({
                    statusLiveData.value = CartSettingsState(type, ViewState.success())
                    cartSettingsLiveData.postValue(it)
                }, {
                    Logger.logError(it)
                    statusLiveData.value = CartSettingsState(type, ViewState.error(it))
                })
                .disposeOnDestroy()
    }

    private fun setRestaurant(restaurant: Restaurant) {
        // Replaces the shipping address with a pickup at this restaurant (no user address), then
        // signals the change to the screen.
        addressRepository.saveShippingAddress(ShippingAddress(null, restaurant))
        addressLiveData.postValue(DataResult(Empty))
    }

    /**
     * The server's selection is merged into the current local settings; if the merge yields null
     * the current ones are kept, and if there are no current settings null is posted.
     */
    private fun applyOrderSettings(settings: OrderSettings) {
        var newSettings = orderSettingsLiveData.value
        newSettings?.let {
            newSettings = OrderSettingsUtils.mergeSettings(it, settings) ?: it
        }
        orderSettingsLiveData.postValue(newSettings)
    }

    private fun updateSettings(c: OrderSettings) {
        // Cancelling the previous request together with the 700 ms timer makes rapid edits
        // collapse. For example, three keystrokes 200 ms apart start three timers, but only the
        // last one reaches the server.
        disposable.dispose()
        val type = CartSettingsType.PATCH
        statusLiveData.postValue(CartSettingsState(type, ViewState.loading()))
        // 1. save user details after a short delay
        val request = Single.timer(700, TimeUnit.MILLISECONDS)
                .flatMap { saveUserDetails(c) }
                // 2. update server settings
                .flatMap { cartSettingsRepository.updateSettings2(c, if (firstLoad) cartHolder.getCartData().cart.hasAlcohol else false) }
                // 3. take actual settings from the cart holder
                .map { cartHolder.getCartSettings() }
                // 4. fetch restaurant in case shipping address was changed
                .flatMap { checkAddress(it) }
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // Cleared only on success, so a failed or canceled first update still sends
                    // the alcohol flag next time.
                    firstLoad = false
                    applyOrderSettings(it.selectedSettings)
                    checkAddress(it)
                }

        disposable = makeSettingsRequest(type, request)
    }

    // null params keep the current values
    fun updateOrderSettings(userName: String? = null,
                            userEmail: String? = null,
                            userPhone: String? = null,
                            timeType: TimeType? = null,
                            time: Long? = null,
                            payment: Payment? = null,
                            points: Int? = null,
                            numberOfPersons: Int? = null,
                            comment: String? = null,
                            resetUnavailablePromo: Boolean? = null,
                            forceUpdate: Boolean = false) {
        // A null timeType keeps the current one.
        val newTimeType = timeType ?: orderSettingsLiveData.value?.timeType
        var newUserName = userName
        // A name that fails validation is replaced by the current name if that one validates, else
        // by null, so a half-typed name never overwrites a valid one; email follows the same rule.
        if (NameResult.OK != validator.validateName(userName)) {
            newUserName = if (NameResult.OK == validator.validateName(orderSettingsLiveData.value?.userName)) orderSettingsLiveData.value?.userName else null
        }
        var newEmail = userEmail
        if (EmailError.OK != validator.validateEmail(userEmail)) {
            newEmail = if (EmailError.OK == validator.validateEmail(orderSettingsLiveData.value?.userEmail)) orderSettingsLiveData.value?.userEmail else null
        }
        // A new specific time needs both SPECIFIC_TIME and a time in seconds; FAST clears the
        // time. In any other case the old time is kept only while the current type is
        // SPECIFIC_TIME. So SPECIFIC_TIME with a null time keeps the old time if there was one.
        val newTime = when {
            time != null && timeType == TimeType.SPECIFIC_TIME -> DateTime.fromSeconds(time)
            timeType == TimeType.FAST -> null
            else -> {
                if (orderSettingsLiveData.value?.timeType == TimeType.SPECIFIC_TIME) orderSettingsLiveData.value?.time else null
            }
        }

        // local submit settings
        val newSettings = OrderSettings(
                newUserName, newEmail, userPhone ?: orderSettingsLiveData.value?.userPhone,
                addressRepository.shippingAddress.deliveryType(),
                addressRepository.shippingAddress.address?.address,
                restaurantId = addressRepository.shippingAddress.restaurantId,
                timeType = newTimeType, time = newTime,
                payment = payment ?: orderSettingsLiveData.value?.payment,
                points = points ?: orderSettingsLiveData.value?.points, numberOfPersons = numberOfPersons ?: orderSettingsLiveData.value?.numberOfPersons ?: 1,
                comment = comment ?: orderSettingsLiveData.value?.comment, resetUnavailablePromo = resetUnavailablePromo ?: orderSettingsLiveData.value?.resetUnavailablePromo
        )
        // Relies on OrderSettings equality, so a call that changes nothing sends nothing unless
        // forced.
        if (newSettings != orderSettingsLiveData.value || forceUpdate) {
            // On the main thread the value is set at once, so the next call compares against it.
            // LiveData.setValue may not be called from other threads, which therefore post.
            if (Looper.myLooper() == Looper.getMainLooper()) orderSettingsLiveData.value = newSettings else orderSettingsLiveData.postValue(newSettings)
            updateSettings(newSettings)
        }
    }

    fun refreshCart() {
        runInteractor(CartLoadState(cartRepository.fetchCart(), data = null, state = cartLiveData))
    }

    private fun subscribeToAddress() {
        // Every address emission refreshes the checkout alerts, empty or not.
        addressRepository.shippingAddressUpdates.subscribe({
            showAlerts()
            // do not update on empty address
            if (!it.isEmpty) {
                updateOrderSettings(forceUpdate = true)
            }
        }, RxUtils.errorConsumer()).disposeOnDestroy()
    }

    fun submitUserDetails(name: String, email: String, phone: String): Boolean {
        // Returns true whatever the request later does; the outcome arrives in userSaveLiveData.
        runInteractor(CartLoadState(userRepository.updateUser2(phone, name, email, null, null), data = null, state = userSaveLiveData))
        return true
    }

    fun refreshOrders() {
        activeOrdersLiveData.fetchOrdersOnce()
        cartRepository.clearCartInBackground()
    }

    fun updateOrder(userName: String?, userEmail: String?, userPhone: String?, points: Int?, numberOfPersons: Int, comment: String?) {
        // The order is built from the current local settings plus the passed values; messages go
        // to messageLiveData and the result state to orderResultLiveData.
        runInteractor(CartLoadState(orderRepository.createOrder(orderSettingsLiveData.value, userName, userEmail, userPhone, points, numberOfPersons, comment),
                data = messageLiveData, state = orderResultLiveData))
    }

    fun deleteUnavailableItems() {
        // After the deletion, fresh cart settings are fetched and posted, and the interactor
        // receives those settings rather than the delete response.
        val r = cartRepository.deleteUnavailableItemsRequest()
                .observeOn(Schedulers.io())
                .flatMap { cartSettingsRepository.fetchCartSettings() }
                .doOnSuccess {
                    cartSettingsLiveData.postValue(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
        runInteractor(CartLoadState(r, data = null, state = deleteResultLiveData))
    }

    fun setOrderSettings(settings: OrderSettings) {
        // Sets the settings locally without any server request; must be called on the main thread.
        orderSettingsLiveData.value = settings
    }

    fun getCartSettings(time: DateTime? = null, noAddress: Boolean? = null) {
        val type = CartSettingsType.GET
        // This GET is not kept in disposable, so a new PATCH does not cancel it; its selected
        // settings are merged like a PATCH's.
        makeSettingsRequest(type, cartSettingsRepository.fetchCartSettings(time, noAddress)
                .doOnSuccess { applyOrderSettings(it.selectedSettings) })
    }

    fun setComment(comment: String?) {
        // The address setters change only the stored user address; they send no order settings
        // themselves.
        editUserAddress { it.copy(comment = comment) }
    }

    fun setEntrance(entrance: String?) {
        editUserAddress { it.copy(porch = entrance) }
    }

    fun setFlat(flat: String?) {
        editUserAddress { it.copy(flat = flat) }
    }

    fun setFloor(floor: String?) {
        editUserAddress { it.copy(floor = floor) }
    }

    fun setIntercom(intercom: String?) {
        editUserAddress { it.copy(intercom = intercom) }
    }

    fun hasCartItems(): Boolean {
        return !cartHolder.isCartEmpty()
    }

    fun hasAddress(): Boolean {
        return addressRepository.shippingAddress.address != null
    }

    fun addOrder(currentOrder: Order) {
        activeOrdersLiveData.addOrder(currentOrder)
    }

    // The names the checkout screen and its form give updateOrderSettings.
    fun updateState(payment: Payment? = null) = updateOrderSettings(payment = payment)

    fun updateFields(name: String? = null, email: String? = null, comment: String? = null) =
            updateOrderSettings(userName = name, userEmail = email, comment = comment)
}
