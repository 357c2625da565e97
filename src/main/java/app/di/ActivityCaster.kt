package app.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Centralized utility for casting Activity to AppCompatActivity.
 */
object ActivityCaster {
    /**
     * Cast Activity to AppCompatActivity.
     * 
     * @param activity The activity to cast
     * @return The activity cast as AppCompatActivity
     * @throws ClassCastException if the activity is not an AppCompatActivity instance
     */
    fun asAppCompatActivity(activity: Activity): AppCompatActivity {
        // The cast is unchecked, so callers must only pass activities that extend
        // AppCompatActivity or this throws at runtime.
        return activity as AppCompatActivity
    }
}
