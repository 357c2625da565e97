/*
 * Base screen fragment that owns a ViewBinding for the lifetime of its view, a disposable holder
 * flushed when the fragment is destroyed, and injected navigation, dialog, error and
 * screen-tracking helpers. onCreateView gets the binding from createBinding or inflateBinding, and
 * onDestroyView drops it. Subscriptions outlive view recreation until onDestroy, which also sends
 * a keyboard-hide request to the host activity. Each resume recolours the navigation bar.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.input.ScreenStack
import app.input.ScreenType
import app.sms.CacheHolder
import app.util.applyNavigationBarColorToFragment
import app.util.hostActivity
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.NavigationController
import network.NetworkMonitor
import androidx.viewbinding.ViewBinding

abstract class BaseScreenFragment<T : ViewBinding?> : Fragment() {

    private var _binding: T? = null
    private val disposables = CacheHolder()

    lateinit var currentScreenTracker: ScreenStack

    lateinit var router: NavigationController

    lateinit var errorParser: ErrorMessageResolver

    lateinit var dialogsController: DialogsController

    // The screens name the same helpers in several ways.
    val navigator: NavigationController
        get() = router

    val navigationController: NavigationController
        get() = router

    fun requireNavigationController(): NavigationController = router

    val dialogManager: DialogsController
        get() = dialogsController

    fun requireDialogsController(): DialogsController = dialogsController

    val errorHandler: ErrorMessageResolver
        get() = errorParser

    val errorResolver: ErrorMessageResolver
        get() = errorParser

    val errorMapper: ErrorMessageResolver
        get() = errorParser

    val errorMessageResolver: ErrorMessageResolver
        get() = errorParser

    /**
     * Built on first access with requireContext, so touching it while detached throws; after that
     * the same monitor is kept for the fragment's lifetime.
     */
    protected val dependencies: NetworkMonitor by lazy {
        NetworkMonitor.Provider.createNetworkMonitor(requireContext())
    }

    /**
     * Null for local or anonymous subclasses, which have no canonical name.
     */
    val screenName: String?
        get() = javaClass.canonicalName

    /**
     * The screen type kept in ScreenStack while this screen is started; a screen overrides either
     * this or getScreenName.
     */
    open fun getScreenType(): ScreenType = getScreenName()

    /**
     * When neither method is overridden, getScreenType returns UNKNOWN through this default.
     */
    open fun getScreenName(): ScreenType = ScreenType.UNKNOWN

    /**
     * A screen overrides either this or inflateBinding.
     */
    protected open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        inflateBinding(inflater, container)

    /**
     * Fails with the subclass name when neither binding hook is overridden.
     */
    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    open fun clearDisposables() {
        disposables.flush()
    }

    protected val binding: T
        get() = _binding!!

    /**
     * Lets callbacks that can run after onDestroyView check first, because reading binding then
     * would throw.
     */
    protected val hasBinding: Boolean
        get() = _binding != null

    fun hasBinding(): Boolean = _binding != null

    fun isAttached(): Boolean = isAdded

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        hostActivity?.hideKeyboard()
        // Flushed here rather than in onDestroyView, so subscriptions survive a view being torn
        // down and rebuilt.
        clearDisposables()
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyNavigationBarColorToFragment()
    }
}
