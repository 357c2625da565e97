package app.repository

import app.preferences.AppPreferences
import com.telvavik.yakitoriya.data.model.Empty
import com.telvavik.yakitoriya.data.model.StartBanner
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService
import io.reactivex.rxjava3.core.Single

/**
 * The start banner (an advertisement story shown once at app start). It is loaded during startup
 * and kept in memory for the catalog and the story screen.
 */
class StartBannerRepository(
    private val apiService: YakitoriyaApiService,
    private val authRepository: AuthRepository,
    private val activeOrdersRepository: ActiveOrdersStore,
    private val preferencesStorage: AppPreferences
) {

    @Volatile
    var cachedBanner: StartBanner? = null
        private set

    fun startBanner(): StartBanner? = cachedBanner

    /**
     * Never fails: without a banner (none configured, or the request failed) the start goes on
     * without one.
     */
    fun loadBanner(): Single<Empty> {
        return apiService.getStartBanner()
            .map { response ->
                cachedBanner = response.data
                Empty
            }
            .onErrorReturn {
                cachedBanner = null
                Empty
            }
    }
}
