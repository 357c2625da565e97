package app.repository

import app.base2.DataResult
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService

/**
 * The user's bonus points (the points history of the bonuses screen).
 */
class BonusesRepository(private val apiService: YakitoriyaApiService) {

    /**
     * One page of the points history, 40 entries at a time from offset 0 unless told otherwise.
     */
    fun getBonusTransactions(offset: Int = 0, limit: Int = 40) =
        apiService.getBonusTransactions(offset, limit).map { DataResult(it) }
}
