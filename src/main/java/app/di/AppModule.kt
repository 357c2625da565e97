/*
 * Builds app-wide objects from a Context or from one another: a Moshi instance with custom
 * adapters, the system notification manager, preferences opened through a factory, and a phone
 * number utility. That utility is the input to the phone Validator, so providePhoneNumberUtil must
 * run before providePhoneValidator.
 */
package app.di

import android.app.NotificationManager
import android.content.Context
import app.preferences.AppPreferences
import app.preferences.PreferencesFactory
import com.squareup.moshi.Moshi
import com.telvavik.yakitoriya.jsonadapters.DateTimeJsonAdapter
import com.telvavik.yakitoriya.jsonadapters.IsoLocalDateTimeJsonAdapter
import com.telvavik.yakitoriya.jsonadapters.LocalDateJsonAdapter
import com.telvavik.yakitoriya.jsonadapters.LocalDateTimeJsonAdapter
import com.telvavik.yakitoriya.jsonadapters.RusLocalDateJsonAdapter
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as FallbackJsonAdapters
import serialization.PrimaryJsonAdapters
import serialization.SecondaryJsonAdapters
import validation.Validator

open class AppModule {

    /**
     * Moshi checks adapters added with add in insertion order, so the primary and secondary
     * factories take precedence over the date adapters. addLast puts the reflection-based Kotlin
     * factory behind all of them, so it serves only types that no earlier adapter handles.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(PrimaryJsonAdapters())
        .add(SecondaryJsonAdapters())
        .add(DateTimeJsonAdapter)
        .add(LocalDateTimeJsonAdapter)
        .add(IsoLocalDateTimeJsonAdapter)
        .add(LocalDateJsonAdapter)
        .add(RusLocalDateJsonAdapter)
        .addLast(FallbackJsonAdapters())
        .build()

    fun provideNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun providePreferencesHelper(factory: PreferencesFactory): AppPreferences {
        return factory.openPreferences()
    }

    fun providePhoneNumberUtil(context: Context): PhoneNumberUtil {
        return PhoneNumberUtil.createInstance(context)
    }

    fun providePhoneValidator(phoneNumberUtil: PhoneNumberUtil): Validator {
        return Validator(phoneNumberUtil)
    }
}
