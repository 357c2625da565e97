/*
 * Holds state shared by the home screens. The SingleLiveEvent fields carry one-off events, the
 * MutableLiveData fields carry the latest value, and the plain vars keep lists between screens.
 * Most setters use postValue, which may be called off the main thread. setProgress sets the value
 * directly, so it must run on the main thread.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base2.SingleLiveEvent
import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.utils.DeepLinkAction

class HomeViewModel : ViewModel() {

    /**
     * Must be set through setPreferencesStorage before markOrdersRead runs, or the lateinit access
     * throws.
     */
    private lateinit var preferencesStorage: AppPreferences
    var pendingRefresh = false
    var orderIds = listOf<Number>()

    /** The catalog's products in order, so a product card opened by ids can page through them. */
    var products = listOf<Product>()

    val dataState = SingleLiveEvent<DeepLinkAction>()
    val errorState = SingleLiveEvent<DeepLinkAction>()
    val deepLinks = MutableLiveData<DeepLinkAction>()
    val progress = MutableLiveData<Boolean>()
    val navigationEvents = SingleLiveEvent<Any>()
    val refreshEvents = SingleLiveEvent<Pair<List<Number>, List<Number>>>()
    val selectedOrders = SingleLiveEvent<List<Number>>()
    val cartUpdates = SingleLiveEvent<Any>()

    fun setPreferencesStorage(preferencesStorage: AppPreferences) {
        this.preferencesStorage = preferencesStorage
    }

    fun selectOrders(orderIds: List<Number>) {
        selectedOrders.postValue(orderIds)
    }

    fun setProgress(value: Boolean) {
        progress.value = value
    }

    fun openDeepLink(deepLinkAction: DeepLinkAction) {
        deepLinks.postValue(deepLinkAction)
    }

    fun markOrdersRead(orderIds: List<Number>) {
        // Ids are stored as integer strings, so 12 and 12.0 both add "12", and the set keeps out
        // repeats.
        var existingIds = preferencesStorage.getDeletedOrders().toMutableSet()
        orderIds.forEach { existingIds.add(it.toInt().toString()) }
        preferencesStorage.setDeletedOrders(existingIds)
    }

    /** Whether the shipping address may not be changed now; the cart screen allows it again. */
    var isAddressUpdateForbidden = false
        private set

    fun setAddressedUpdateForbidden(forbidden: Boolean) {
        isAddressUpdateForbidden = forbidden
    }
}
