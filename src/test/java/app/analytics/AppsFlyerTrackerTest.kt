package app.analytics

import android.content.Intent
import android.net.Uri
import app.di.AppDependencies
import com.telvavik.yakitoriya.AppSession
import com.telvavik.yakitoriya.TestBackend
import com.telvavik.yakitoriya.TestBackend.runUntil
import com.telvavik.yakitoriya.utils.DeepLinkAction
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J32: the started app's AppsFlyer tracker logs events and turns a OneLink product link into a deep-link action; a non-numeric dish id gives none. */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TestBackend.start()
        }
    }

    @Test
    fun oneLinkToProduct() {
        AppSession.launch()
        val tracker = EntryPoints.get(RuntimeEnvironment.getApplication(), AppDependencies::class.java).appsFlyerTracker
        assertFalse(tracker.getAppsFlyerUid().isNullOrBlank())
        tracker.trackLoginSuccess()

        tracker.handleIntent(link("12a"))
        runUntil(500) { false }
        assertNull(tracker.deepLinkAction.value)

        tracker.handleIntent(link("42"))
        assertTrue(runUntil { tracker.deepLinkAction.value != null })
        assertEquals(42, (tracker.deepLinkAction.value as DeepLinkAction.Product).productId)
    }

    private fun link(dish: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://app.onelink.me/abc?deep_link_value=product&deep_link_sub1=$dish"))
}
