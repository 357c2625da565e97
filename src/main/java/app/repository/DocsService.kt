/*
 * Passes the documents request straight through to the API service.
 */
package app.repository

import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService

class DocsService(
    private val apiService: YakitoriyaApiService,
) {
    fun getDocs() = apiService.getDocs()
}
