package app.repository

import app.preferences.AppPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The user's recent search queries, newest first, kept in the preferences as a JSON list.
 */
class RecentQueriesStore(
    private val preferencesStorage: AppPreferences,
    moshi: Moshi
) {

    private val adapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    fun getQueries(): List<String> {
        val json = preferencesStorage.getRecentQueries() ?: return emptyList()
        return try {
            adapter.fromJson(json) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * A query already in the list moves to the top instead of being listed twice.
     */
    fun addQuery(query: String) {
        val text = query.trim()
        if (text.isEmpty()) return
        val queries = listOf(text) + getQueries().filter { it != text }
        preferencesStorage.setRecentQueries(adapter.toJson(queries.take(MAX_QUERIES)))
    }

    /**
     * Saves the list without this query: the × of a recent query (SearchViewModel.saveRecentSearch).
     */
    fun saveQuery(query: String) {
        preferencesStorage.setRecentQueries(adapter.toJson(getQueries().filter { it != query.trim() }))
    }

    private companion object {
        const val MAX_QUERIES = 10
    }
}
