/*
 * Shows one menu selection in a bottom sheet. newInstance puts the selection id in the arguments,
 * and onViewCreated binds the injected adapter, observes the view model and then asks it to load
 * that id. Only a success result is drawn: its name goes into the text and its products into the
 * adapter, while loading and error leave the sheet unchanged.
 */
package selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LinearTextRecyclerBinding
import com.telvavik.yakitoriya.ui.menuselection.MenuSelectionViewModel
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import state.ResultState

/**
 * A menu selection in a bottom sheet: its name above its products; a tap opens the product.
 */
class SelectionBottomSheet : Hilt_SelectionBottomSheet<LinearTextRecyclerBinding>() {

    companion object {
        private const val ARG_SELECTION_ID = "selection_id"

        fun newInstance(selectionId: Int) = SelectionBottomSheet().apply {
            arguments = bundleOf(ARG_SELECTION_ID to selectionId)
        }
    }

    lateinit var selectionAdapter: SelectionAdapter

    private val viewModel: MenuSelectionViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearTextRecyclerBinding =
        LinearTextRecyclerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = selectionAdapter
        // The sheet dismisses itself first, and only then is the product sheet opened through the
        // router.
        selectionAdapter.setOnItemClickListener { product ->
            dismiss()
            router.openFragment(ProductSheetFragment.newInstance(product))
        }
        viewModel.selection.observe(viewLifecycleOwner) { result ->
            if (result is ResultState.Success) {
                binding.textView.text = result.data.name
                selectionAdapter.setProducts(result.data.products)
            }
        }
        // The load is asked for after the observer is attached, so that observer receives the
        // result; requireArguments throws if the sheet was built without newInstance.
        viewModel.loadSelection(requireArguments().getInt(ARG_SELECTION_ID))
    }
}
