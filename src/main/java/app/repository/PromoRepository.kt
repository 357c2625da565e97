/*
 * Wraps the remote API's promo, promo-code, slide and story calls in RxJava Singles, and keeps
 * stories in an in-memory map by id so each story is fetched from the server only until one load
 * succeeds.
 */
package app.repository

import app.input.unwrapData
import com.telvavik.yakitoriya.data.model.Story
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import io.reactivex.rxjava3.core.Single

class PromoRepository(
    private val apiService: YakitoriyaApiService
) {

    /**
     * Never mutated in place: each addition builds a new map and reassigns it, and the volatile
     * field lets other threads see the latest map.
     */
    @Volatile private var storyCache: Map<Int, Story> = emptyMap()

    fun getPromos(page: Int = 0, size:Int = 40) =
            apiService.getPromos(page, size, "personal")

    fun getPromo(id: Int) =
            apiService.getPromo(id).unwrapData().map { requireNotNull(it.promo) }

    fun getPromoByCode(promocode: String) =
            apiService.getPromoDetailsByPromoCode(promocode).unwrapData().map { requireNotNull(it.promo) }

    fun getPromoSlides() =
            apiService.getPromoSlides().map { it.data?.items.orEmpty() }

    /**
     * A cached id returns at once with no network call; otherwise the story is stored only on
     * success, so a failed load is not cached and a later call retries.
     */
    fun getStory(id: Int) = storyCache[id]?.let { Single.just(it) } ?: apiService.getStory(id).unwrapData()
        .doOnSuccess { story -> storyCache += id to story }

    companion object
}
