/*
 * Declares the Retrofit client interface for the app's backend, where each method maps to one HTTP
 * endpoint. Path segments are filled from @Path arguments, query strings are built from @Query
 * arguments, and request bodies are serialized from @Body objects. Every call returns a cold
 * RxJava 3 Single, or a Completable for the tips update, so no request is sent until it is
 * subscribed. Most payloads are wrapped in ObjectResponse, ListResponse or EmptyResponse, while
 * the geocoder and network endpoints return their own types unwrapped. Retrofit leaves null query
 * arguments out of the URL, which makes every nullable restaurantId optional on the server side.
 */
package com.telvavik.yakitoriya.data.remote

import com.telvavik.yakitoriya.data.model.AddressValidationResponse
import com.telvavik.yakitoriya.data.model.BonusTransaction
import com.telvavik.yakitoriya.data.model.Card
import com.telvavik.yakitoriya.data.model.DateTime
import com.telvavik.yakitoriya.data.model.Ingredient
import com.telvavik.yakitoriya.data.model.MenuSelection
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.Promo
import com.telvavik.yakitoriya.data.model.PromoSlides
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.StartBanner
import com.telvavik.yakitoriya.data.model.Story
import com.telvavik.yakitoriya.data.model.UserAddress
import com.telvavik.yakitoriya.data.model.geocoder.GeoCoderBaseResponse
import com.telvavik.yakitoriya.data.remote.requestparam.ApplyPromoParams
import com.telvavik.yakitoriya.data.remote.requestparam.CartProductParams
import com.telvavik.yakitoriya.data.remote.requestparam.CheckCodeParams
import com.telvavik.yakitoriya.data.remote.requestparam.GetSmsParams
import com.telvavik.yakitoriya.data.remote.requestparam.MakeOrderParams
import com.telvavik.yakitoriya.data.remote.requestparam.OrderSettings
import com.telvavik.yakitoriya.data.remote.requestparam.OrderStatusParams
import com.telvavik.yakitoriya.data.remote.requestparam.ProductsParams
import com.telvavik.yakitoriya.data.remote.requestparam.PushTokenParams
import com.telvavik.yakitoriya.data.remote.requestparam.RateOrderParams
import com.telvavik.yakitoriya.data.remote.requestparam.RegisterDeviceParams
import com.telvavik.yakitoriya.data.remote.requestparam.ReplaceCartItemParams
import com.telvavik.yakitoriya.data.remote.requestparam.SettingsParams
import com.telvavik.yakitoriya.data.remote.requestparam.UpdateTipsRequestBody
import com.telvavik.yakitoriya.data.remote.requestparam.UpdateUserParams
import com.telvavik.yakitoriya.data.remote.response.AlertsResponse
import com.telvavik.yakitoriya.data.remote.response.CardData
import com.telvavik.yakitoriya.data.remote.response.CartData
import com.telvavik.yakitoriya.data.remote.response.CartSettingsWrap
import com.telvavik.yakitoriya.data.remote.response.CitiesData
import com.telvavik.yakitoriya.data.remote.response.ClientSettingsData
import com.telvavik.yakitoriya.data.remote.response.Docs
import com.telvavik.yakitoriya.data.remote.response.GetSmsResponse
import com.telvavik.yakitoriya.data.remote.response.InfoOfDeliveryData
import com.telvavik.yakitoriya.data.remote.response.LastAddressResponse
import com.telvavik.yakitoriya.data.remote.response.NetworkResponse
import com.telvavik.yakitoriya.data.remote.response.OnboardingTexts
import com.telvavik.yakitoriya.data.remote.response.OrderData
import com.telvavik.yakitoriya.data.remote.response.PatchPushData
import com.telvavik.yakitoriya.data.remote.response.PaymentInfo
import com.telvavik.yakitoriya.data.remote.response.ProductCategories
import com.telvavik.yakitoriya.data.remote.response.ProductData
import com.telvavik.yakitoriya.data.remote.response.PromoData
import com.telvavik.yakitoriya.data.remote.response.RecommendationsResponse
import com.telvavik.yakitoriya.data.remote.response.RegisterDeviceData
import com.telvavik.yakitoriya.data.remote.response.RestaurantsData
import com.telvavik.yakitoriya.data.remote.response.ServerTime
import com.telvavik.yakitoriya.data.remote.response.UserAddressData
import com.telvavik.yakitoriya.data.remote.response.UserData
import com.telvavik.yakitoriya.data.remote.response.UtilityEnv
import com.telvavik.yakitoriya.data.remote.response.base.EmptyResponse
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Интерфейс для запросов к API.
 */
interface YakitoriyaApiService {
    /**
     * Geocoding lookup that passes geocode, format and kind straight through as query parameters.
     * The result is a bare GeoCoderBaseResponse rather than an ObjectResponse, so callers must
     * read that type's own structure instead of the common wrapper.
     */
    @GET("geo/1.x")
    fun getAddress(
        @Query("geocode") geocode: String,
        @Query("format") format: String,
        @Query("kind") kind: String,
    ): Single<GeoCoderBaseResponse>

    // Регистрация пользователя.
    @POST("auth/device")
    fun registerDevice(@Body params: RegisterDeviceParams): Single<ObjectResponse<RegisterDeviceData>>

    // Получаем список всех рестаранов.
    @GET("restaurants")
    fun getRestaurants(
        @Query("allowOrders") allowOrders: Boolean = true
    ): Single<ObjectResponse<RestaurantsData>>

    // Получаем информацию о ресторане.
    @GET("restaurants/{id}")
    fun getRestaurant(@Path("id") id: Int): Single<ObjectResponse<Restaurant>>

    /**
     * Loads one product by the id placed in the path. Because Retrofit drops null query values,
     * getProduct(5, null) requests products/5, while getProduct(5, 3) requests
     * products/5?restaurantId=3.
     */
    @GET("products/{productId}")
    fun getProduct(
        @Path("productId") id: Int,
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<ProductData>>

    /**
     * Both arguments go into the query string rather than the path. It yields the same
     * RecommendationsResponse type as getCartRecommendations, so one renderer can serve
     * product-level and cart-level suggestions.
     */
    @GET("products/recommendations")
    fun getRecommendations(
        @Query("productId") productId: Int,
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<RecommendationsResponse>>

    // Получение списка продуктов
    @POST("products/")
    fun getProducts(@Body params: ProductsParams): Single<ListResponse<Product>>

    /**
     * Relative path resolved against the client's base URL. The NetworkResponse comes back
     * unwrapped, without the ObjectResponse envelope.
     */
    @GET("networks.json")
    fun getNetwork(): Single<NetworkResponse>

    // Получение списка промо
    @GET("promo")
    fun getPromos(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String,
    ): Single<ListResponse<Promo>>

    /**
     * The promo code goes into the URL path. By default Retrofit percent-encodes path values, so
     * spaces or slashes typed by the user do not split the path. It returns the same PromoData
     * type as getPromo, which looks a promo up by numeric id instead.
     */
    @GET("promo/code/{promoCode}")
    fun getPromoDetailsByPromoCode(
        @Path("promoCode") promocode: String,
    ): Single<ObjectResponse<PromoData>>

    // Получение промо
    @GET("promo/{promoId} ")
    fun getPromo(@Path("promoId") promoId: Int): Single<ObjectResponse<PromoData>>

    // Получение списка продуктов промо
    @GET("cart/promo/{promoId}/items")
    fun getPromoProducts(@Path("promoId") promoId: Int): Single<ListResponse<Product>>

    // Получение списка слайдов
    @GET("slides")
    fun getPromoSlides(): Single<ObjectResponse<PromoSlides>>

    // Получение доступных городов
    @GET("cities")
    fun cities(
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
    ): Single<ObjectResponse<CitiesData>>

    // Получение окружения приложения
    @GET("utility/env")
    fun getAppEnv(): Single<ObjectResponse<UtilityEnv>>


    // Удалить аккаунт
    @DELETE("user")
    fun deleteAccount(): Single<ObjectResponse<RegisterDeviceData>>

    // Обновить данные пользователя
    @PATCH("user")
    fun updateUser(@Body updateUserParams: UpdateUserParams): Single<ObjectResponse<RegisterDeviceData>>

    // Обновить push токен
    @PATCH("user/push-token")
    fun updatePushToken(@Body pushTokenParams: PushTokenParams): Single<ObjectResponse<PatchPushData>>

    // Получить пользователя
    @GET("user")
    fun getUser(): Single<ObjectResponse<RegisterDeviceData>>

    // Получить СМС код
    @POST("utility/send_verification_code")
    fun getSmsCode(@Body getSmsParams: GetSmsParams): Single<ObjectResponse<GetSmsResponse>>

    // Получить тексты онбординга
    @GET("utility/onboarding")
    fun getOnBoardingText(): Single<ObjectResponse<OnboardingTexts>>

    // Проверить СМС код
    @POST("auth/phone")
    fun checkSmsCode(@Body checkCodeParams: CheckCodeParams): Single<ObjectResponse<RegisterDeviceData>>

    // Выйти из аккаунта
    @POST("auth/logout")
    fun logout(): Single<ObjectResponse<RegisterDeviceData>>

    // Получить список своих адресов
    @GET("addresses")
    fun getAddresses(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<ListResponse<UserAddress>>

    // Получить последний адрес.
    @GET("addresses/last")
    fun getLastAddress(): Single<ObjectResponse<UserAddress>>

    // Проверяет, подходит ли адрес для работы с ним.
    @GET("addresses/validate")
    fun validateAddress(
        @Query("latitude") latitude: Double? = null,
        @Query("longitude") longitude: Double? = null,
    ): Single<ObjectResponse<AddressValidationResponse>>

    // Удаляет адрес.
    @DELETE("addresses/{addressId}")
    fun deleteAddress(
        @Path("addressId") addressId: Int,
    ): Single<EmptyResponse>

    /**
     * Creates an address by sending the whole UserAddress as the JSON body. The reply wraps
     * UserAddressData rather than UserAddress, so the caller has to unwrap it to get the stored
     * address.
     */
    @POST("addresses")
    fun createAddress(
        @Body userAddress: UserAddress,
    ): Single<ObjectResponse<UserAddressData>>

    /**
     * The addressId in the path selects the target address, and the full UserAddress is sent as
     * the PATCH body. The reply has the same UserAddressData shape as createAddress, so one
     * handler can process both save paths.
     */
    @PATCH("addresses/{addressId}")
    fun updateAddress(
        @Path("addressId") addressId: Int,
        @Body userAddress: UserAddress,
    ): Single<ObjectResponse<UserAddressData>>

    // Получить последний адрес в заказе.
    @GET("orders/lastLocation")
    fun getLastOrderAddress(): Single<ObjectResponse<LastAddressResponse>>

    // Получить список своих бонусов
    @GET("points")
    fun getBonusTransactions(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<ListResponse<BonusTransaction>>

    // Получить все корзину со всеми  продуктами
    @GET("cart")
    fun getCart(@Query("restaurantId") restaurantId: Int?): Single<ObjectResponse<CartData>>

    /**
     * Empties the cart and returns CartData, so the caller gets the resulting cart in the same
     * round trip without a follow-up getCart. Unlike getCart, it takes no restaurantId.
     */
    @DELETE("cart")
    fun clearCart(): Single<ObjectResponse<CartData>>

    /**
     * Cart-level recommendations. A null restaurantId leaves the parameter out of the query, and
     * the server then decides the scope.
     */
    @GET("cart/recommendations")
    fun getCartRecommendations(
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<RecommendationsResponse>>

    /**
     * Removes cart items the server marks as unavailable and returns the updated CartData. This
     * lets the UI replace its cart state directly from the response.
     */
    @DELETE("cart/unavailableItems")
    fun deleteUnavailableItems(@Query("restaurantId") restaurantId: Int?): Single<ObjectResponse<CartData>>

    // Добавить/Изменить в корзине продукт
    @PATCH("cart")
    fun updateCart(@Body cartProductParams: CartProductParams): Single<ObjectResponse<CartData>>

    // Заменить позицию в корзине
    @PUT("cart/cartItems/{id}")
    fun replaceCartItem(
        @Path("id") id: Int,
        @Body body: ReplaceCartItemParams
    ): Single<ObjectResponse<CartData>>

    // Добавить/Изменить промокод
    @PATCH("cart/promocode")
    fun setPromocode(
        @Query("code") promocode: String?,
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<CartData>>

    // Применить промокод
    @PATCH("cart/promo")
    fun applyPromo(@Body applyPromoParams: ApplyPromoParams): Single<ObjectResponse<CartData>>

    // Изменить настройки корзины
    @PATCH("cart/settings")
    fun updateCartSettings(
        @Body orderSettings: OrderSettings,
        @Query("setAlcoholSettings") applyAlcoholSettings: Boolean?,
    ): Single<ObjectResponse<CartSettingsWrap>>

    // Получить кофиг корзины
    @GET("cart/settings")
    fun getCartSettings(
        @Query("time") offset: DateTime?,
        @Query("noaddress") noAddress: Boolean?
    ): Single<ObjectResponse<CartSettingsWrap>>

    // Добавить в избранное
    @POST("favorites/{productId}")
    fun addFavorite(@Path("productId") productId: Int): Single<EmptyResponse>

    // Удалить из избранное
    @DELETE("favorites/{productId}")
    fun removeFavorite(@Path("productId") productId: Int): Single<EmptyResponse>

    // Получить стартовый баннер.
    @GET("advertisements")
    fun getStartBanner(): Single<ObjectResponse<StartBanner>>

    // Получение категорий продуктов
    @GET("products/categories")
    fun getProductCategories(
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<ProductCategories>>

    // Создать заказ.
    @POST("orders")
    fun createOrder(@Body makeOrderParams: MakeOrderParams): Single<ObjectResponse<OrderData>>

    // История заказов.
    @GET("orders")
    fun orders(
        @Query("filter") filter: String, @Query("offset") offset: Int, @Query("limit") limit: Int
    ): Single<ListResponse<Order>>

    /**
     * The only method here that returns a Completable. It completes on a successful response and
     * ignores any response body, so the caller must refetch the order to see the updated tips.
     */
    @PATCH("orders/{orderId}/tips")
    fun updateTipsInfo(@Path("orderId") orderId: Int, @Body body: UpdateTipsRequestBody): Completable

    // Данные заказа
    @GET("orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: Int): Single<ObjectResponse<OrderData>>

    // Обновить статус заказа
    @PATCH("orders/{orderId}/status")
    fun updateOrderStatus(
        @Path("orderId") orderId: Int,
        @Body orderStatusParams: OrderStatusParams
    ): Single<ObjectResponse<Order>>
    // Повтор заказа.
    @POST("orders/{orderId}/repeat")
    fun repeatOrder(@Path("orderId") orderId: Int): Single<ObjectResponse<CartData>>

    // Отмена заказа.
    @DELETE("orders/{orderId}")
    fun cancelOrder(@Path("orderId") orderId: Int): Single<EmptyResponse>

    // Оценить заказ.
    @PATCH("orders/{orderId}/review")
    fun rateOrder(
        @Path("orderId") orderId: Int,
        @Body rateOrderParams: RateOrderParams
    ): Single<ObjectResponse<OrderData>>

    // Подтвердить новый номер телефона
    @PATCH("user/phone/{code}")
    fun checkSmsCodeNewPhone(@Path("code") code: String): Single<ObjectResponse<UserData>>

    /**
     * Sends SettingsParams as a PATCH body and returns the stored client settings as
     * ClientSettingsData, which the caller can use instead of its local copy.
     */
    @PATCH("user/settings")
    fun setSettings(@Body params: SettingsParams): Single<ObjectResponse<ClientSettingsData>>

    /**
     * Takes no parameters and returns the Docs payload inside the ObjectResponse wrapper.
     */
    @GET("info/docs")
    fun getDocs(): Single<ObjectResponse<Docs>>

    /**
     * Takes no parameters and returns delivery information as InfoOfDeliveryData.
     */
    @GET("info/delivery")
    fun getInfoOfDelivery(): Single<ObjectResponse<InfoOfDeliveryData>>

    @GET("selections/{id}")
    fun getMenuSelection(@Path("id") selectionId: Int): Single<ObjectResponse<MenuSelection>>

    /**
     * Fetches one story by the id placed in the path, wrapped in ObjectResponse.
     */
    @GET("stories/{id}")
    fun getStory(@Path("id") id: Int): Single<ObjectResponse<Story>>

    @POST("orders/{orderId}/payment")
    fun getPaymentInfo(@Path("orderId") orderId: Int): Single<ObjectResponse<PaymentInfo>>

    // Карты

    @GET("cards")
    fun getCards(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ListResponse<Card>>

    /**
     * The cardId in the path selects the card, and the full Card object is sent as the PATCH body.
     * The reply wraps CardData rather than Card.
     */
    @PATCH("cards/{cardId}")
    fun updateCard(
        @Path("cardId") cardId: Int,
        @Body card: Card
    ): Single<ObjectResponse<CardData>>

    /**
     * Creates a card from the Card sent as the JSON body and returns the same CardData wrapper as
     * updateCard.
     */
    @POST("cards")
    fun createCard(
        @Body card: Card
    ): Single<ObjectResponse<CardData>>

    /**
     * Deletes the card named in the path. It returns EmptyResponse, so only success or failure is
     * reported and no card data comes back.
     */
    @DELETE("cards/{cardId}")
    fun deleteCard(
        @Path("cardId") cardId: Int
    ): Single<EmptyResponse>


    // Оповещение пользователей
    @GET("alerts")
    fun getAlerts(
        @Query("restaurantId") restaurantId: Int?
    ): Single<ObjectResponse<AlertsResponse>>

    /**
     * Returns the server clock wrapped in ObjectResponse. It takes no parameters, so its answer
     * depends only on the server's current time.
     */
    @GET("utility/unixtime")
    fun getServerTime(): Single<ObjectResponse<ServerTime>>

    /**
     * The ingredient list comes inside an ObjectResponse as a plain List rather than through
     * ListResponse. Unlike the offset/limit endpoints, it takes no paging parameters and returns
     * everything in one response.
     */
    @GET("products/ingredients")
    fun getIngredients(): Single<ObjectResponse<List<Ingredient>>>
}
