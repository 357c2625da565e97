/*
 * Shows a menu selection as a read-only alert dialog. newInstance flattens the selection into the
 * arguments as its name and an array of product titles, with a null title kept as an empty string.
 * This lets onCreateDialog rebuild the dialog from the bundle alone.
 */
package selection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.telvavik.yakitoriya.data.model.MenuSelection

/**
 * A menu selection as a plain dialog: its name as the title and the titles of its products.
 */
class SelectionDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_PRODUCTS = "products"

        fun newInstance(selection: MenuSelection) = SelectionDialogFragment().apply {
            arguments = bundleOf(
                ARG_NAME to selection.name,
                ARG_PRODUCTS to selection.products.map { it.title.orEmpty() }.toTypedArray()
            )
        }
    }

    /**
     * A missing product array gives an empty list, and neither the items nor the OK button has a
     * click listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_NAME))
            .setItems(args.getStringArray(ARG_PRODUCTS) ?: emptyArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
