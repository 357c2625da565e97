package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.applyNavigationBarColorToFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvavik.yakitoriya.ui.base.DialogsController
import com.telvavik.yakitoriya.utils.ErrorMessageResolver
import com.telvavik.yakitoriya.utils.Navigator

/**
 * Base bottom sheet holding a view binding for the lifetime of its view, with the activity's
 * navigator, dialogs controller and error resolver under the names the sheets use.
 */
abstract class BaseBindingDialog<T : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null

    lateinit var router: Navigator

    lateinit var errorParser: ErrorMessageResolver

    lateinit var dialogsController: DialogsController

    val navigationController: Navigator
        get() = router

    val errorResolver: ErrorMessageResolver
        get() = errorParser

    val dialogManager: DialogsController
        get() = dialogsController

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    protected val binding: T
        get() = _binding!!

    /**
     * A sheet overrides either this or inflateBinding.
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
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        applyNavigationBarColorToFragment()
    }
}
