/*
 * Builds one Moshi with five date adapters and takes an adapter for each wire format from it.
 * Plain and qualified requests for the same Java type reach different adapters. Reading tests
 * check the value each format gives, with offsets dropped for local times and kept as an instant
 * for DateTime. Writing tests check that each adapter writes back the format it reads. Bad input
 * is checked too: a timestamp that cannot be parsed comes back as null, and a misformatted date
 * fails.
 */
package com.telvavik.yakitoriya.jsonadapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telvavik.yakitoriya.data.model.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import java.util.TimeZone

class JsonAdaptersTest {

    private val moshi = Moshi.Builder()
        .add(LocalDateJsonAdapter)
        .add(RusLocalDateJsonAdapter)
        .add(IsoLocalDateTimeJsonAdapter)
        .add(LocalDateTimeJsonAdapter)
        .add(DateTimeJsonAdapter)
        .build()

    private val plain: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java)
    /**
     * The qualifier annotation class, not the Java type, picks the adapter here; the same
     * LocalDate asked for without it reads the ISO form instead.
     */
    private val rus: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, RusLocalDate::class.java)
    private val iso: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java, IsoLocalDateTime::class.java)
    private val local: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java)
    private val stamp: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java)

    @Test
    fun readsEachDateFormat() {
        assertEquals(LocalDate.of(2020, 1, 31), plain.fromJson("\"2020-01-31\""))
        assertEquals(LocalDate.of(2020, 1, 31), rus.fromJson("\"31.01.2020\""))
        // the offsets are dropped: the wall-clock time stays
        assertEquals(LocalDateTime.of(2020, 1, 31, 12, 0), iso.fromJson("\"2020-01-31T12:00:00+03:00\""))
        // Here the offset has no colon (+0500), and it is dropped just the same.
        assertEquals(LocalDateTime.of(2020, 1, 31, 12, 0), local.fromJson("\"2020-01-31T12:00:00+0500\""))
        // DateTime keeps the instant, not the wall clock: 12:00 at +0300 is 09:00 UTC, 1580461200
        // s after the epoch, so time reads back in milliseconds.
        assertEquals(1580461200000L, stamp.fromJson("\"2020-01-31T12:00:00+0300\"")!!.time)
    }

    @Test
    fun writesTheFormatsItReads() {
        val zone = TimeZone.getDefault()
        // The local and stamp writers append the default zone's offset, so the zone is pinned to
        // get +0300. The finally block restores it for the rest of the JVM's tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"))
        try {
            assertEquals("\"2020-01-31\"", plain.toJson(LocalDate.of(2020, 1, 31)))
            assertEquals("\"31.01.2020\"", rus.toJson(LocalDate.of(2020, 1, 31)))
            assertEquals("\"2020-01-31T12:00:00\"", iso.toJson(LocalDateTime.of(2020, 1, 31, 12, 0)))
            assertEquals("\"2020-01-31T12:00:00+0300\"", local.toJson(LocalDateTime.of(2020, 1, 31, 12, 0)))
            assertEquals("\"2020-01-31T12:00:00+0300\"", stamp.toJson(DateTime.fromSeconds(1580461200L)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun unparseableTimestampBecomesNull() {
        assertNull(stamp.fromJson("\"yesterday\""))
    }

    @Test
    fun malformedDatesFailWithTheParseError() {
        // Moshi wraps what the adapter throws
        val plainError = assertThrows(JsonDataException::class.java) { plain.fromJson("\"31.01.2020\"") }
        assertTrue(plainError.cause is DateTimeParseException)
        val rusError = assertThrows(JsonDataException::class.java) { rus.fromJson("\"2020-01-31\"") }
        assertTrue(rusError.cause is DateTimeParseException)
    }
}
