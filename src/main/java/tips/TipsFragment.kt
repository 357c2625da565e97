/*
 * Opens an order's tips page in a WebView. newInstance puts the order in the arguments.
 * onViewCreated first cancels the tips notification, then reads the order's tips url and pops the
 * screen when that url is null or empty; otherwise it enables JavaScript and DOM storage and loads
 * the url.
 */
package tips

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.base2.BaseScreenFragment
import app.binding.WebViewBinding
import app.input.ScreenType
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.utils.BundleUtils
import com.telvavik.yakitoriya.utils.NotificationHelper
import javax.inject.Inject

/**
 * The tips page of an order (its tips url) in a WebView. Opening it clears the pending tips
 * notification; an order without a tips url closes the screen.
 */
class TipsFragment : Hilt_TipsFragment<WebViewBinding>() {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun getScreenType(): ScreenType = ScreenType.TIPS

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding =
        WebViewBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the url check, so the notification is cancelled even when the screen
        // closes at once.
        notificationHelper.cancelNotification()

        val url = BundleUtils.getParcelableCompat(requireArguments(), PARAM_ORDER, Order::class.java)?.tips?.url
        if (url.isNullOrEmpty()) {
            router.popFragment()
            return
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps links that the page follows inside this WebView instead of
        // handing them to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }

    companion object {
        private const val PARAM_ORDER = "PARAM_ORDER"

        fun newInstance(order: Order): TipsFragment = TipsFragment().apply {
            arguments = bundleOf(PARAM_ORDER to order)
        }
    }
}
