/*
 * Reads and writes the app's settings and session values in one SharedPreferences file, one key
 * per value, each written with apply. Missing values fall back to per-getter defaults chosen so
 * that a fresh install reads as "anonymous, nothing set". The shipping address is stored as JSON
 * through a Moshi adapter built once in the constructor. Login time, auth code type and session
 * start are kept under a prefix with the phone number appended, so each phone has its own entries.
 */
package app.preferences;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.telvavik.yakitoriya.data.model.ShippingAddress;
import com.telvavik.yakitoriya.data.remote.response.AuthCodeType;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's stored settings and session values, kept in one SharedPreferences file. Values that
 * are objects (the shipping address) are stored as JSON. Values kept per phone number (code
 * timeout, code type, session start) use the phone as part of the key.
 */
public class AppPreferences {

    /**
     * These strings are the stored key names. Changing one makes values already saved under the
     * old name unreachable.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ANONYMOUS = "anonymous";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_SENT_PUSH_TOKEN = "sent_push_token";
    private static final String KEY_HWID = "hwid";
    private static final String KEY_DG_DEVICE_ID = "dg_device_id";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_CURRENT_SHIPPING = "current_shipping";
    private static final String KEY_SHIPPING_ADDRESS_WAS_SET = "shipping_address_was_set";
    private static final String KEY_PROMO_CODE = "promo_code";
    private static final String KEY_CART_DATE_TIME = "cart_date_time";
    private static final String KEY_WHATS_NEW_SHOWN = "whats_new_shown";
    private static final String KEY_LAST_APP_VERSION = "last_app_version";
    private static final String KEY_LATEST_SUGGESTED_APP_VERSION = "latest_suggested_app_version";
    private static final String KEY_INTRO_SHOWN = "intro_shown";
    private static final String KEY_INTRO_TEXTS = "intro_texts";
    private static final String KEY_APP_WAS_LAUNCHED = "app_was_launched";
    private static final String KEY_NEW_CUSTOMER = "new_customer";
    private static final String KEY_SMS_NOTIFICATION = "sms_notification";
    private static final String KEY_PUSH_NOTIFICATION = "push_notification";
    private static final String KEY_NEWSLETTER = "newsletter";
    private static final String KEY_RESTAURANTS_ALLOW_ORDERS = "restaurants_allow_orders";
    private static final String KEY_RESTAURANT_FILTER = "restaurant_filter";
    private static final String KEY_DELETED_ORDERS = "deleted_orders";
    private static final String KEY_GRID_MODE = "grid_mode";
    private static final String KEY_PRODUCT_CART_PREVIEW_BOTTOM_MARGIN = "product_cart_preview_bottom_margin";
    private static final String KEY_RECENT_QUERIES = "recent_queries";
    private static final String KEY_UNREAD_MESSAGES_COUNT = "unread_messages_count";
    /**
     * These three are prefixes with the phone appended. For phone "p" the key is "login_time_p",
     * and a null phone gives "login_time_null" by Java string concatenation.
     */
    private static final String KEY_LOGIN_TIME = "login_time_";
    private static final String KEY_AUTH_CODE_TYPE = "auth_code_type_";
    private static final String KEY_SESSION_START_TIME = "session_start_time_";

    private final SharedPreferences preferences;
    private final JsonAdapter<ShippingAddress> shippingAdapter;

    public AppPreferences(SharedPreferences preferences, Moshi moshi) {
        this.preferences = preferences;
        // The adapter is built once here and used for every read and write of the current shipping
        // address.
        this.shippingAdapter = moshi.adapter(ShippingAddress.class);
    }

    // session

    public String getToken() {
        // Null until a token has been saved.
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean isAnonymous() {
        // The default is true, so a fresh install with no stored flag counts as anonymous.
        return preferences.getBoolean(KEY_ANONYMOUS, true);
    }

    public void setAnonymous(boolean anonymous) {
        preferences.edit().putBoolean(KEY_ANONYMOUS, anonymous).apply();
    }

    /**
     * Another name for isAnonymous, with the same default.
     */
    public boolean isAnon() {
        return isAnonymous();
    }

    /**
     * No token yet, or only the anonymous session the app starts with.
     */
    public boolean isNotAuthorized() {
        // No token gives true. A token with the anonymous flag still true (the default) also gives
        // true. Only a stored token with anonymous set to false gives false.
        return getToken() == null || isAnonymous();
    }

    public String getPhone() {
        return preferences.getString(KEY_PHONE, null);
    }

    public void setPhone(String phone) {
        preferences.edit().putString(KEY_PHONE, phone).apply();
    }

    /**
     * Time (ms) before which no new code may be requested for this phone.
     */
    public long getLoginTime(String phone) {
        // 0 when nothing has been stored for this phone.
        return preferences.getLong(KEY_LOGIN_TIME + phone, 0L);
    }

    public void setLoginTime(String phone, long time) {
        preferences.edit().putLong(KEY_LOGIN_TIME + phone, time).apply();
    }

    public AuthCodeType getAuthCodeType(String phone) {
        // A missing key gives null.
        String name = preferences.getString(KEY_AUTH_CODE_TYPE + phone, null);
        if (name == null) {
            return null;
        }
        // A stored name that no AuthCodeType constant matches gives null instead of an exception.
        try {
            return AuthCodeType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setAuthCodeType(String phone, AuthCodeType type) {
        // Passing a null type stores null, which SharedPreferences treats as removing the key.
        preferences.edit().putString(KEY_AUTH_CODE_TYPE + phone, type == null ? null : type.name()).apply();
    }

    /**
     * Another name for setAuthCodeType.
     */
    public void saveAuthCodeType(String phone, AuthCodeType type) {
        setAuthCodeType(phone, type);
    }

    public void saveSessionStartTime(String phone, long time) {
        // Stored per phone, under the session start prefix.
        preferences.edit().putLong(KEY_SESSION_START_TIME + phone, time).apply();
    }

    // push

    public String getPushToken() {
        // The default is an empty string, so with nothing stored the push token and the sent token
        // read as equal.
        return preferences.getString(KEY_PUSH_TOKEN, "");
    }

    public void setPushToken(String pushToken) {
        preferences.edit().putString(KEY_PUSH_TOKEN, pushToken).apply();
    }

    public String getSentPushToken() {
        // The empty-string default matches getPushToken's.
        return preferences.getString(KEY_SENT_PUSH_TOKEN, "");
    }

    public void setSentPushToken(String sentPushToken) {
        preferences.edit().putString(KEY_SENT_PUSH_TOKEN, sentPushToken).apply();
    }

    public String getHwid() {
        // Null when no hardware id has been stored.
        return preferences.getString(KEY_HWID, null);
    }

    public void setHwid(String hwid) {
        preferences.edit().putString(KEY_HWID, hwid).apply();
    }

    public long getDgDeviceId() {
        // 0 when no device id has been stored.
        return preferences.getLong(KEY_DG_DEVICE_ID, 0L);
    }

    public void setDgDeviceId(long dgDeviceId) {
        preferences.edit().putLong(KEY_DG_DEVICE_ID, dgDeviceId).apply();
    }

    /**
     * An id made once per installation and kept until the app data is cleared.
     */
    public String getInstallId() {
        // The id is generated on the first read and saved. Later reads return the stored value,
        // because apply updates the in-memory values at once.
        String id = preferences.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            preferences.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    // city and delivery

    public Integer getCityId() {
        // The contains check lets the caller tell "no city" (null) apart from a stored id of 0.
        return preferences.contains(KEY_CITY_ID) ? preferences.getInt(KEY_CITY_ID, 0) : null;
    }

    public void setCityId(int cityId) {
        // Once a city id is written, getCityId no longer returns null.
        preferences.edit().putInt(KEY_CITY_ID, cityId).apply();
    }

    public String getCityName() {
        // An empty string when no name has been stored.
        return preferences.getString(KEY_CITY_NAME, "");
    }

    public void setCityName(String cityName) {
        preferences.edit().putString(KEY_CITY_NAME, cityName).apply();
    }

    public ShippingAddress getCurrentShipping() {
        // A missing key, JSON that fails to parse, or JSON that decodes to null all give the EMPTY
        // address, never null.
        String json = preferences.getString(KEY_CURRENT_SHIPPING, null);
        if (json != null) {
            try {
                ShippingAddress address = shippingAdapter.fromJson(json);
                if (address != null) {
                    return address;
                }
            } catch (IOException | RuntimeException ignored) {
                // an unreadable value counts as no address
            }
        }
        return ShippingAddress.Companion.getEMPTY();
    }

    public void setCurrentShipping(ShippingAddress shippingAddress) {
        // The address is written as JSON through the same adapter that reads it back.
        preferences.edit().putString(KEY_CURRENT_SHIPPING, shippingAdapter.toJson(shippingAddress)).apply();
    }

    public boolean isShippingAddressWasSet() {
        // False until it is explicitly set.
        return preferences.getBoolean(KEY_SHIPPING_ADDRESS_WAS_SET, false);
    }

    public void setShippingAddressWasSet(boolean wasSet) {
        preferences.edit().putBoolean(KEY_SHIPPING_ADDRESS_WAS_SET, wasSet).apply();
    }

    public boolean isRestaurantsAllowOrders() {
        // False until it is explicitly set.
        return preferences.getBoolean(KEY_RESTAURANTS_ALLOW_ORDERS, false);
    }

    public void setRestaurantsAllowOrders(boolean allowOrders) {
        preferences.edit().putBoolean(KEY_RESTAURANTS_ALLOW_ORDERS, allowOrders).apply();
    }

    /** Selected restaurant tag ids, comma separated. */
    public String getRestaurantFilter() {
        // An empty string when no filter has been stored.
        return preferences.getString(KEY_RESTAURANT_FILTER, "");
    }

    public void setRestaurantFilter(String filter) {
        preferences.edit().putString(KEY_RESTAURANT_FILTER, filter).apply();
    }

    // cart

    public String getPromoCode() {
        // An empty string when no promo code has been stored.
        return preferences.getString(KEY_PROMO_CODE, "");
    }

    public void setPromoCode(String promoCode) {
        preferences.edit().putString(KEY_PROMO_CODE, promoCode).apply();
    }

    public long getCartDateTime() {
        // 0 when no cart time has been stored.
        return preferences.getLong(KEY_CART_DATE_TIME, 0L);
    }

    public void setCartDateTime(long cartDateTime) {
        preferences.edit().putLong(KEY_CART_DATE_TIME, cartDateTime).apply();
    }

    // orders

    /** Ids (as strings) of the active orders the user has dismissed. */
    public Set<String> getDeletedOrders() {
        // The stored set is copied and wrapped read-only, because the instance returned by
        // getStringSet must not be modified.
        return Collections.unmodifiableSet(new HashSet<>(
                preferences.getStringSet(KEY_DELETED_ORDERS, Collections.emptySet())));
    }

    public void setDeletedOrders(Set<String> orderIds) {
        // A copy is stored, so later changes to the caller's set are not saved.
        preferences.edit().putStringSet(KEY_DELETED_ORDERS, new HashSet<>(orderIds)).apply();
    }

    // app state

    public boolean getWhatsNewShown() {
        // False until the "what's new" screen has been marked as shown.
        return preferences.getBoolean(KEY_WHATS_NEW_SHOWN, false);
    }

    public void setWhatsNewShown(boolean shown) {
        preferences.edit().putBoolean(KEY_WHATS_NEW_SHOWN, shown).apply();
    }

    public int getLastAppVersion() {
        // 0 until a version has been saved.
        return preferences.getInt(KEY_LAST_APP_VERSION, 0);
    }

    public void setLastAppVersion(int version) {
        preferences.edit().putInt(KEY_LAST_APP_VERSION, version).apply();
    }

    public int getLatestSuggestedAppVersion() {
        // 0 until a suggested version has been saved.
        return preferences.getInt(KEY_LATEST_SUGGESTED_APP_VERSION, 0);
    }

    public void setLatestSuggestedAppVersion(int version) {
        preferences.edit().putInt(KEY_LATEST_SUGGESTED_APP_VERSION, version).apply();
    }

    public boolean isIntroShown() {
        // False until the intro has been marked as shown.
        return preferences.getBoolean(KEY_INTRO_SHOWN, false);
    }

    public void setIntroShown(boolean shown) {
        preferences.edit().putBoolean(KEY_INTRO_SHOWN, shown).apply();
    }

    /** The intro texts last received, as JSON. */
    public String getIntroTexts() {
        // Null when no intro texts have been stored.
        return preferences.getString(KEY_INTRO_TEXTS, null);
    }

    public void setIntroTexts(String json) {
        preferences.edit().putString(KEY_INTRO_TEXTS, json).apply();
    }

    public boolean isAppWasLaunched() {
        // False until the first launch has been recorded.
        return preferences.getBoolean(KEY_APP_WAS_LAUNCHED, false);
    }

    public void setAppWasLaunched(boolean launched) {
        preferences.edit().putBoolean(KEY_APP_WAS_LAUNCHED, launched).apply();
    }

    public boolean isNewCustomer() {
        // The default is true, so a user counts as new until this flag is set to false.
        return preferences.getBoolean(KEY_NEW_CUSTOMER, true);
    }

    public void setIsNewCustomer(boolean newCustomer) {
        preferences.edit().putBoolean(KEY_NEW_CUSTOMER, newCustomer).apply();
    }

    public boolean isGridMode() {
        // False when nothing is stored.
        return preferences.getBoolean(KEY_GRID_MODE, false);
    }

    public int getProductCartPreviewBottomMargin() {
        // 0 when no margin has been stored.
        return preferences.getInt(KEY_PRODUCT_CART_PREVIEW_BOTTOM_MARGIN, 0);
    }

    public void setProductCartPreviewBottomMargin(int margin) {
        preferences.edit().putInt(KEY_PRODUCT_CART_PREVIEW_BOTTOM_MARGIN, margin).apply();
    }

    // search and chat

    /** Recent search queries, as JSON. */
    public String getRecentQueries() {
        // Null when no queries have been stored.
        return preferences.getString(KEY_RECENT_QUERIES, null);
    }

    public void setRecentQueries(String json) {
        preferences.edit().putString(KEY_RECENT_QUERIES, json).apply();
    }

    public int getUnreadMessagesCount() {
        // 0 when no count has been stored.
        return preferences.getInt(KEY_UNREAD_MESSAGES_COUNT, 0);
    }

    public void setUnreadMessagesCount(int count) {
        preferences.edit().putInt(KEY_UNREAD_MESSAGES_COUNT, count).apply();
    }

    // notification settings

    public boolean isSmsNotification() {
        // The default is true, so SMS notifications read as on until they are turned off.
        return preferences.getBoolean(KEY_SMS_NOTIFICATION, true);
    }

    public void setSmsNotification(boolean enabled) {
        preferences.edit().putBoolean(KEY_SMS_NOTIFICATION, enabled).apply();
    }

    public boolean isPushNotification() {
        // The default is true, as for SMS.
        return preferences.getBoolean(KEY_PUSH_NOTIFICATION, true);
    }

    public void setPushNotification(boolean enabled) {
        preferences.edit().putBoolean(KEY_PUSH_NOTIFICATION, enabled).apply();
    }

    public boolean isNewsletter() {
        // The default is true, as for SMS.
        return preferences.getBoolean(KEY_NEWSLETTER, true);
    }

    public void setNewsletter(boolean enabled) {
        preferences.edit().putBoolean(KEY_NEWSLETTER, enabled).apply();
    }

    /**
     * Drops every stored value (the debug screen's reset).
     */
    public void clearAll() {
        // Every value goes, including the install id, so the next getInstallId call makes a new
        // one. The user also reads as anonymous and unauthorized again.
        preferences.edit().clear().apply();
    }
}
