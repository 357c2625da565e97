package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.input.ScreenStack
import app.input.ScreenType
import app.util.applyNavigationBarColorToFragment
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.Navigator

/**
 * Base screen holding a view binding for the lifetime of its view, with the activity's navigator,
 * dialogs controller and error resolver. The screens name these helpers in several ways, so each
 * is also reachable under those names.
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    private var _binding: T? = null

    lateinit var currentScreenTracker: ScreenStack

    lateinit var router: Navigator

    lateinit var errorParser: ErrorMessageResolver

    @get:JvmName("dialogsControllerValue")
    lateinit var dialogsController: DialogsController

    @get:JvmName("navigatorValue")
    val navigator: Navigator
        get() = router

    val navigationController: Navigator
        get() = router

    fun getNavigator(): Navigator = router

    fun navigator(): Navigator = router

    fun router(): Navigator = router

    fun navigationController(): Navigator = router

    @get:JvmName("errorMessageResolverValue")
    val errorMessageResolver: ErrorMessageResolver
        get() = errorParser

    val errorResolver: ErrorMessageResolver
        get() = errorParser

    val errorMapper: ErrorMessageResolver
        get() = errorParser

    val errorHandler: ErrorMessageResolver
        get() = errorParser

    fun getErrorMessageResolver(): ErrorMessageResolver = errorParser

    fun getDialogsController(): DialogsController = dialogsController

    val dialogs: DialogsController
        get() = dialogsController

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    protected val binding: T
        get() = _binding!!

    /**
     * Lets callers check before reading binding.
     */
    fun hasBinding(): Boolean = _binding != null

    fun isAttached(): Boolean = isAdded

    /**
     * The screen type kept in ScreenStack while this screen is started.
     */
    open fun getScreenType(): ScreenType = getScreenName()

    open fun getScreenName(): ScreenType = ScreenType.UNKNOWN

    /**
     * A screen overrides either this or inflateBinding.
     */
    protected open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        inflateBinding(inflater, container)

    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        // Released here so the fragment does not keep the old view while on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyNavigationBarColorToFragment()
    }
}
