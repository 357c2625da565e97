/*
 * Keeps, for the product in the arguments, how many of each modifier is chosen in each category,
 * and after every change rebuilds the rows, the total price and the add button's state from those
 * counts. Row taps arrive through the ModifierListener in changeCount, which applies the limits
 * and then calls render. confirm turns the nonzero counts into SelectedModifier entries and gives
 * them to the parent fragment or activity that implements ItemsCallback.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TextListBinding
import com.telvavik.yakitoriya.R
import com.telvavik.yakitoriya.data.model.ModifierCategory
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.utils.BundleUtils

/**
 * The product options sheet: the user picks the product's modifiers within each category's
 * limits, and the choice goes back to the opening screen (ItemsCallback.onItemsChanged), which
 * adds the product with them to the cart.
 */
class ModifierDialog : BaseHiltFragment<TextListBinding>() {

    companion object {
        private const val ARG_PRODUCT = "product"

        /**
         * The product goes into the arguments bundle, so it is available again when the fragment
         * is recreated.
         */
        fun newInstance(product: Product): ModifierDialog = ModifierDialog().apply {
            arguments = bundleOf(ARG_PRODUCT to product)
        }

        /**
         * getInstance and ProductOptionsSheetFactory.newInstance both build the sheet the same way
         * as newInstance.
         */
        fun getInstance(product: Product): ModifierDialog = newInstance(product)
    }

    object ProductOptionsSheetFactory {
        fun newInstance(product: Product): ModifierDialog = ModifierDialog.newInstance(product)
    }

    /**
     * Read on first use; requireArguments throws if the fragment was created without arguments,
     * and requireNotNull throws if the product is absent.
     */
    private val product: Product by lazy {
        requireNotNull(BundleUtils.getParcelableCompat(requireArguments(), ARG_PRODUCT, Product::class.java))
    }

    private val categories: List<ModifierCategory>
        get() = product.modifierCategories

    /** Chosen count per modifier id, one map per category. */
    private val counts: List<MutableMap<Int, Int>> by lazy {
        // The maps are indexed in the same order as categories, and every later lookup uses that
        // shared index.
        categories.map { category ->
            val map = mutableMapOf<Int, Int>()
            // A single-choice category that needs a choice starts with its first modifier.
            if (isSingleChoice(category) && (category.downLimit ?: 0) > 0) {
                // For example, with upLimit 1, downLimit 1 and modifiers A and B, the map starts
                // as {A:1}, so the add button begins enabled.
                category.modifiers().firstOrNull()?.let { map[it.id] = 1 }
            }
            map
        }
    }

    private val listener = object : ModifierListener {
        override fun onIncrement(item: ModifierItem) = changeCount(item, +1)

        override fun onDecrement(item: ModifierItem) = changeCount(item, -1)
    }

    private val adapter = ModifierAdapter(listener)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextListBinding =
        TextListBinding.bind(inflater.inflate(R.layout.text_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = product.title
        binding.subtitleText.setText(R.string.modifiers_title)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.actionText.setText(R.string.modifiers_add)
        binding.actionText.setOnClickListener { confirm() }
        render()
    }

    /**
     * Only an upper limit of exactly 1 counts; a null upLimit makes the category multi-choice.
     */
    private fun isSingleChoice(category: ModifierCategory): Boolean = category.upLimit == 1

    private fun changeCount(item: ModifierItem, delta: Int) {
        // indexOf compares with equals; an item whose category is not among the product's
        // categories is ignored.
        val index = categories.indexOf(item.category)
        if (index < 0) return
        val categoryCounts = counts[index]
        // A modifier absent from the map counts as 0.
        val current = categoryCounts[item.modifier.id] ?: 0
        if (delta > 0) {
            if (item.singleChoice) {
                // Choosing another modifier of a single-choice category replaces the earlier one.
                categoryCounts.clear()
                // For example, {A:1} becomes {B:1} when B is tapped.
                categoryCounts[item.modifier.id] = 1
            } else {
                val upLimit = item.category.upLimit
                // For example, with upLimit 3 and counts {A:2, B:1}, the sum is already 3 and the
                // tap is ignored.
                if (upLimit != null && categoryCounts.values.sum() >= upLimit) return
                // The per-modifier cap applies even when the category still has room.
                if (current >= item.modifier.maxPerDish()) return
                categoryCounts[item.modifier.id] = current + 1
            }
        } else {
            // Removing the key at 1 keeps the map holding only positive counts; decrementing an
            // absent modifier changes nothing but still re-renders. A removal can take a category
            // below its lower limit and disable the button.
            if (current <= 1) categoryCounts.remove(item.modifier.id)
            else categoryCounts[item.modifier.id] = current - 1
        }
        render()
    }

    private fun render() {
        val rows = mutableListOf<ModifierAdapterItem>()
        categories.forEachIndexed { index, category ->
            val categoryCounts = counts[index]
            val singleChoice = isSingleChoice(category)
            rows.add(
                ModifierAdapterItem(
                    header = ModifierHeaderItem(category, categoryCounts.values.sum(), !singleChoice),
                    item = null
                )
            )
            category.modifiers().forEach { modifier ->
                rows.add(
                    ModifierAdapterItem(
                        header = null,
                        item = ModifierItem(modifier, category, categoryCounts[modifier.id] ?: 0, singleChoice)
                    )
                )
            }
        }
        adapter.setItems(rows)

        // For example, a price of 300 plus a modifier priced 50 chosen twice gives 400; copy keeps
        // the price's other fields and swaps in the new amount.
        var total = product.price.price
        categories.forEachIndexed { index, category ->
            category.modifiers().forEach { modifier ->
                total += modifier.price() * (counts[index][modifier.id] ?: 0)
            }
        }
        binding.footerText.text = getString(R.string.modifiers_total, product.price.copy(price = total).toString())

        // Every category must reach its lower limit before the product can be added.
        val complete = categories.indices.all { index ->
            counts[index].values.sum() >= (categories[index].downLimit ?: 0)
        }
        binding.actionText.isEnabled = complete
        // The button is dimmed to half opacity as well as disabled while the choice is incomplete.
        binding.actionText.alpha = if (complete) 1f else 0.5f
    }

    private fun confirm() {
        val selected = categories.indices.flatMap { index ->
            categories[index].modifiers().mapNotNull { modifier ->
                val count = counts[index][modifier.id] ?: 0
                // Only modifiers with a positive count are sent, in category order and then
                // modifier order.
                if (count > 0) SelectedModifier(id = modifier.id, quantity = count) else null
            }
        }
        // The parent fragment is asked first and the activity second; if neither implements
        // ItemsCallback, the choice is dropped but the sheet still closes.
        val callback = (parentFragment as? ItemsCallback) ?: (activity as? ItemsCallback)
        callback?.onItemsChanged(product.id, selected)
        dismiss()
    }
}
