/*
 * Checks the view bindings against their layouts. inflate must expose each view under the expected
 * ResourceIds id. bind, on a root that lacks a required view, must fail with a message naming that
 * view's full resource name.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ResourceIds
import com.telvavik.yakitoriya.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    /**
     * Inflating through a context with AppTheme means theme attributes used in the layouts resolve
     * against the app's theme. The test application itself has no such theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun layoutsInflateThroughTheirBindings() {
        val pair = ConstraintTextPairBinding.inflate(inflater, null, false)
        // the binding reads captionText as its first text and titleText as its second
        assertEquals(ResourceIds.captionText, pair.firstText.id)
        assertEquals(ResourceIds.titleText, pair.secondText.id)

        val swipe = SwipeItemBinding.inflate(inflater, null, false)
        // In this layout the swipeable content is the root view itself, so both properties point
        // at one instance.
        assertSame(swipe.root, swipe.swipeContent)
        assertEquals(ResourceIds.deleteButton, swipe.deleteButton.id)
        assertEquals(ResourceIds.itemTitle, swipe.titleText.id)

        val lottie = LottieFlipperBinding.inflate(inflater, null, false)
        assertEquals(ResourceIds.animation, lottie.animation.id)
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = ConstraintLayout(context)
        root.addView(AppCompatTextView(context).apply { id = ResourceIds.captionText })
        // The root holds only captionText. titleText is therefore the required view bind cannot
        // find, and its id appears in the exception as package:id/name.
        val error = assertThrows(NullPointerException::class.java) { ConstraintTextPairBinding.bind(root) }
        assertEquals("Missing required view with ID: com.telvavik.yakitoriya:id/titleText", error.message)
    }
}
