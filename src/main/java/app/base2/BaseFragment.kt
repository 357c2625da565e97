/*
 * Base dialog fragment that holds a ViewBinding only between onCreateView and onDestroyView, asks
 * the host activity to hide the keyboard on destroy, and recolours the navigation bar on resume.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.util.applyNavigationBarColorToFragment
import app.util.hostActivity
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding?> : DialogFragment() {
    private var _binding: T? = null
    /**
     * Throws before onCreateView or after onDestroyView, because the backing field is null then.
     */
    protected val binding: T
        get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        // When hostActivity is null, no hide request is sent.
        hostActivity?.hideKeyboard()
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
