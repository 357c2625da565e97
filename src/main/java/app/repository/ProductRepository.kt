/*
 * Wraps the product API calls and scopes catalogue queries to the restaurant of the current
 * shipping address. getProductCategories stores the latest category list in a cache that
 * ensureCategoriesLoaded and the find methods read, so the lookups return null until a category
 * fetch has succeeded. Successful favorite changes are signalled through a subject that
 * observeEmptyResults exposes.
 */
package app.repository

import app.base2.DataResult as EventPayload
import app.input.unwrapData
import com.telvavik.yakitoriya.data.model.Category
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.Ingredient
import com.telvavik.yakitoriya.data.model.MenuSelection
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import com.telvavik.yakitoriya.data.remote.requestparam.ProductsParams
import com.telvavik.yakitoriya.data.remote.response.base.EmptyResponse
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class ProductRepository(
    private val apiService: YakitoriyaApiService,
    private val addressRepository: AddressRepository,
) {
    /**
     * Has no replay, so subscribers see only the favorite changes that succeed after they
     * subscribe.
     */
    private val emptySubject = PublishSubject.create<Empty>()

    @Volatile
    private var cachedCategories = listOf<Category>()

    /**
     * Pages start at offset 0 with 40 items each, and the restaurant id is read when this method
     * is called, not when the Single is subscribed.
     */
    fun fetchProducts(
        categoryId: Int? = null,
        offset: Int = 0,
        limit: Int = 40,
        promoId: Int? = null,
        rawQuery: String? = null,
        ingredientIds: List<Int>? = null,
    ): Single<EventPayload<ListResponse<Product>>> =
        apiService.getProducts(
            ProductsParams(
                categoryId = categoryId,
                restaurantId = addressRepository.shippingAddress.restaurantId,
                promoId = promoId,
                ingredients = ingredientIds,
                query = rawQuery,
                offset = offset,
                limit = limit
            )
        ).map(::EventPayload)

    fun fetchRecommendations(productId: Int): Single<List<Product>> =
        apiService.getRecommendations(
            productId,
            addressRepository.shippingAddress.restaurantId
        ).unwrapData()
            .map { it.recommendations }

    fun removeFavorite(productId: Int): Single<EmptyResponse> =
        apiService.removeFavorite(productId).doOnSuccess { emptySubject.onNext(Empty) }

    fun addFavorite(productId: Int): Single<EmptyResponse> =
        apiService.addFavorite(productId).doOnSuccess { emptySubject.onNext(Empty) }

    fun fetchProduct(productId: Int): Single<Product> =
        apiService.getProduct(productId, addressRepository.shippingAddress.restaurantId)
            .unwrapData()
            .map { it.product }

    fun fetchMenuSelection(selectionId: Int): Single<MenuSelection> =
        apiService.getMenuSelection(selectionId).unwrapData()

    fun getProductCategories(): Single<List<Category>> =
        apiService.getProductCategories(addressRepository.shippingAddress.restaurantId)
            .map { body ->
                cachedCategories = body.data?.categories ?: arrayListOf()
                return@map cachedCategories
            }

    fun ensureCategoriesLoaded(): Single<Empty> {
        // Skips the network only when the cache holds at least one category, so an empty server
        // result is never treated as loaded.
        return if (cachedCategories.isNotEmpty()) {
            Single.just(Empty)
        } else {
            getProductCategories().map { Empty }
        }
    }

    fun fetchIngredients(): Single<List<Ingredient>> =
        apiService.getIngredients()
            .map { it.data ?: listOf() }

    fun observeEmptyResults(): Observable<Empty> = emptySubject

    fun findCategoryById(categoryId: Int): Category? =
        cachedCategories.firstOrNull { it.id == categoryId }

    fun findCategoryByProductId(productId: Int): Category? =
        cachedCategories.firstOrNull { category -> category.products.any { it.id == productId } }

    /**
     * Walks the categories in order and stops at the first match, so a product listed in several
     * categories resolves to its first occurrence.
     */
    fun findProductById(productId: Int): Product? =
        cachedCategories.asSequence().flatMap { it.products.asSequence() }
            .firstOrNull { it.id == productId }

    companion object
}
