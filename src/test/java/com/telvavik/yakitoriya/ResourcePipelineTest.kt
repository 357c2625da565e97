/*
 * Runs under a plain Application so only the resources are under test. It checks that an app
 * string and AppTheme attributes, from both Material and the platform, resolve.
 */
package com.telvavik.yakitoriya

import android.app.Application
import android.util.TypedValue
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appStringResolvesThroughAppR() {
        assertEquals("Доставка еды", context.getString(R.string.app_name))
    }

    @Test
    fun appThemeResolvesMaterialAttributes() {
        context.setTheme(R.style.AppTheme)
        val value = TypedValue()
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        assertTrue(context.theme.resolveAttribute(android.R.attr.windowNoTitle, value, true))
        // value holds the last attribute resolved, so windowNoTitle must come back as a boolean,
        // and nonzero data means true.
        assertEquals(TypedValue.TYPE_INT_BOOLEAN, value.type)
        assertTrue(value.data != 0)
    }
}
