package app.repository

import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService

/**
 * The user's bonus points (the points history of the bonuses screen).
 */
class BonusesRepository(private val apiService: YakitoriyaApiService)
