package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.input.ScreenStack
import app.input.ScreenType
import app.sms.CacheHolder
import app.util.FragmentUtils
import app.util.applyNavigationBarColorToFragment
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.NavigationController
import network2.NetworkMonitor
import androidx.viewbinding.ViewBinding

/**
 * Base screen fragment with binding, disposables and lazily created network monitor.
 */
abstract class BaseScreenFragment<T : ViewBinding?> : Fragment() {

    private var _binding: T? = null
    private val disposables = CacheHolder()

    lateinit var currentScreenTracker: ScreenStack

    lateinit var router: NavigationController

    lateinit var errorParser: ErrorMessageResolver

    lateinit var dialogsController: DialogsController

    /**
     * Created on first access and needs an attached context, since requireContext throws
     * otherwise.
     */
    protected val dependencies: NetworkMonitor by lazy {
        NetworkMonitor.provider.createNetworkMonitor(requireContext())
    }
    open val screenType: ScreenType
        get() = ScreenType.UNKNOWN

    val screenName: String?
        get() = javaClass.canonicalName

    protected abstract fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): T

    open fun clearDisposables() {
        disposables.flush()
    }

    protected val binding: T
        get() = _binding!!

    /**
     * Lets callers check before reading binding, which throws when the view is gone.
     */
    protected val hasBinding: Boolean
        get() = _binding != null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        FragmentUtils.getHostActivity(this)?.hideKeyboard()
        // Subscriptions live until onDestroy, not onDestroyView, so they may outlast the view.
        clearDisposables()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Released here so the fragment does not keep the old view while on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyNavigationBarColorToFragment(this)
    }
}
