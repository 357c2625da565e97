/*
 * Base bottom sheet that builds a ViewBinding through an overridable hook, exposes injected
 * navigation, dialog and error helpers under several alias names, and recolours the navigation bar
 * on every resume.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.applyNavigationBarColorToFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.NavigationController
import androidx.viewbinding.ViewBinding

abstract class BaseBottomSheet<T : ViewBinding> : BottomSheetDialogFragment() {
    private var _binding: T? = null
    /**
     * Throws NullPointerException when read before onCreateView has stored a binding.
     */
    val binding: T
        get() = _binding!!
    /**
     * Assigned from outside after construction; reading it or any of its aliases before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var errorParser: ErrorMessageResolver
    lateinit var dialogsController: DialogsController
    lateinit var router: NavigationController

    // The sheets name the same helpers in several ways.
    val navigator: NavigationController
        get() = router

    val navigationController: NavigationController
        get() = router

    val dialogManager: DialogsController
        get() = dialogsController

    val errorResolver: ErrorMessageResolver
        get() = errorParser

    val errorHandler: ErrorMessageResolver
        get() = errorParser

    /**
     * A sheet overrides either this or inflateBinding.
     */
    protected open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        inflateBinding(inflater, container)

    /**
     * Fails fast, so a sheet that overrides neither hook gets a message naming its class instead
     * of a missing view.
     */
    protected open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so the colour is applied again each time the sheet returns to
        // the foreground.
        applyNavigationBarColorToFragment()
    }
}
