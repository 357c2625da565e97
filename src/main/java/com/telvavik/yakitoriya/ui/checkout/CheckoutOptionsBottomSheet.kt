/*
 * newInstance stores the option labels and the selected index in the arguments. onViewCreated
 * reads them into the injected CheckoutOptionsAdapter. A tap on a row sends that row's position to
 * the caller's fragment-result listener and closes the sheet.
 */
package com.telvavik.yakitoriya.ui.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseBottomSheet
import app.binding.LinearRecyclerBinding
import checkout.CheckoutOptionsAdapter
import javax.inject.Inject

/**
 * The checkout options sheet: one choice out of the given options, returned under [REQUEST_KEY]
 * as the chosen position.
 */
class CheckoutOptionsBottomSheet : Hilt_CheckoutOptionsBottomSheet<LinearRecyclerBinding>() {

    @Inject
    lateinit var checkoutOptionsAdapter: CheckoutOptionsAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinearRecyclerBinding =
        LinearRecyclerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = checkoutOptionsAdapter
        // Without stored options the sheet shows no rows, and without a stored index the adapter
        // receives -1.
        checkoutOptionsAdapter.setOptions(
            arguments.getStringArrayList(ARG_OPTIONS).orEmpty(),
            arguments.getInt(ARG_SELECTED, -1)
        )
        // The position indexes the list given to newInstance; for example, a tap on the third
        // option sends 2 under RESULT_POSITION.
        checkoutOptionsAdapter.setOnItemClick { position ->
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_POSITION to position))
            // The result is set before dismiss, so the caller receives it as the sheet closes.
            dismiss()
        }
    }

    companion object {
        const val REQUEST_KEY = "checkout_option"
        const val RESULT_POSITION = "position"
        private const val ARG_OPTIONS = "options"
        private const val ARG_SELECTED = "selected"

        fun newInstance(options: List<String>, selected: Int): CheckoutOptionsBottomSheet =
            CheckoutOptionsBottomSheet().apply {
                // The options are copied into an ArrayList, the list type that getStringArrayList
                // reads back.
                arguments = bundleOf(ARG_OPTIONS to ArrayList(options), ARG_SELECTED to selected)
            }
    }
}
