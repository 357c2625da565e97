/*
 * Shows a product's calories, nutrients, composition and spices in a bottom sheet dialog. A caller
 * builds the sheet with newInstance, which stores the Product in the fragment arguments. onCreate
 * applies the sheet theme, and onCreateDialog sizes and expands the dialog. onViewCreated then
 * reads the Product back and fills the binding, handing the spice list to bindSpices.
 */
package com.telvavik.yakitoriya.ui.product

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.utils.BundleUtils
import com.telvavik.yakitoriya.utils.dpToPx
import app.binding.ProductListBinding
import ui.common.SpacingItemDecoration
import app.base.StringRes
import app.base.StyleRes
import app.product.ProductDetailsSheetBase
import sheet.SpicesAdapter
import app.util.getScreenHeight

class ProductDetailsSheet : ProductDetailsSheetBase<ProductListBinding>() {

    companion object {
        fun newInstance(product: Product) = ProductDetailsSheet().apply {
            // The key "product" must match the key read in onViewCreated, and the Product must be
            // a type bundleOf accepts; it is read back as a Parcelable.
            arguments = bundleOf("product" to product)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProductListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it sits in onCreate rather than
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.sheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the base class producing a BottomSheetDialog; any other Dialog throws
        // ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val height = requireContext().getScreenHeight()
        // Integer division runs first: a 2000 px screen gives 2000 / 3 = 666, times 2 = 1332 px,
        // just under two thirds.
        dialog.behavior.peekHeight = height / 3 * 2
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, dragging the sheet down hides it directly instead of stopping at
        // the peek height.
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or product means the sheet was not built through newInstance,
        // and both cases fail fast with IllegalStateException.
        val args = arguments ?: throw IllegalStateException()
        val product = BundleUtils.getParcelable(args, "product", Product::class.java) ?: throw IllegalStateException()
        // The calorie number is joined to the localized unit string with a single space.
        val kcal = product.kcal.toString() + " " + getString(StringRes.kcalUnit)
        binding.title.text = kcal
        binding.footerLeft.text = product.proteins.format()
        binding.oldPrice.text = product.fats.format()
        binding.subtitle.text = product.carbohydrates.format()
        binding.price.text = product.composition
        bindSpices(product)
    }

    private fun bindSpices(product: Product) {
        // With no spices, footerRight and the list are both hidden, and no adapter or decoration
        // is set.
        if (product.spices.isEmpty()) {
            binding.footerRight.visibility = View.GONE
            binding.list.visibility = View.GONE
            return
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.list.adapter = SpicesAdapter(product.spices)
        // The 12 dp gap is converted to pixels, so the spacing scales with screen density.
        binding.list.addItemDecoration(SpacingItemDecoration(dpToPx(12), -1, -1))
    }
}
