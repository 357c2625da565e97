/*
 * Keeps one value of type T in a JSON file in the app's files directory, wrapped in a DataInfo
 * record that stores when the file was written. After the first read or write, the value stays in
 * memory and the file is not read again. getDataSync reads the file, unwraps DataInfo and asks
 * cacheValidator whether the timestamp is still acceptable, falling back to defaultValue when it
 * is not. setData writes a freshly stamped record and replaces the in-memory value, and getData
 * runs the same read inside a Single.
 */
package com.telvavik.yakitoriya.utils

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import okio.use
import timber.log.Timber
import java.io.File
import java.lang.reflect.Type
import java.time.LocalDateTime

class DataFileCache<T : Any>(
    private val name: String,
    private val resourceManager: ResourceManager,
    private val moshi: Moshi,
    private val type: Type,
    private val defaultValue: T,
    private val cacheValidator: TimeRangeChecker = AlwaysValidCacheValidator,
) {
    private var cachedData: T? = null

    private fun getFile() = File(resourceManager.getFilesDir(), name)

    fun getData(): Single<T> = Single.fromCallable {
        getDataSync()
    }

    fun getDataSync(): T {
        cachedData?.let {
            return it
        }

        val file = getFile()
        var jsonData = try {
            FileSystem.SYSTEM.source(file.toOkioPath()).buffer().use { bufferedSource ->
                bufferedSource.readUtf8()
            }
        } catch (e: Exception) {
            // A missing or unreadable file is logged and read as empty text, so the parse below
            // produces the fallback instead of throwing.
            Timber.e(e)
            ""
        }
        val dataInfo = MoshiUtils.fromJson(moshi, jsonData, DataInfo::class.java) ?: DataInfo()
        // Empty stored data or a timestamp the validator rejects clears the text, so the result
        // becomes defaultValue.
        jsonData = if (dataInfo.data.isNotEmpty() && cacheValidator.isWithinRange(dataInfo.timestamp)) {
            dataInfo.data
        } else {
            ""
        }
        val res = MoshiUtils.fromJsonType(moshi, jsonData, type) ?: defaultValue
        // Even a defaultValue fallback is cached, so later calls return it without checking the
        // file again.
        cachedData = res
        return res
    }

    fun setData(data: T) {
        val file = getFile()
        FileSystem.SYSTEM.sink(file.toOkioPath()).buffer().use { bufferedSink ->
            bufferedSink.writeUtf8(
                MoshiUtils.toJsonOrNull(
                    moshi,
                    DataInfo(
                        timestamp = LocalDateTime.now(),
                        data = MoshiUtils.toJsonOrNull(moshi, data) ?: ""
                    )
                ) ?: ""
            )
        }
        cachedData = data
    }

    private data class DataInfo(
        @Json(name = "timestamp")
        val timestamp: LocalDateTime = LocalDateTime.now().minusYears(10),
        @Json(name = "data")
        val data: String = "",
    )
}
