/*
 * Shows a product list that setItems replaces as a whole. Each row's view holder owns a
 * ProductCounterController, built from the shared cart, lifecycle owner and listener, which binds
 * the product at that position.
 */
package app.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.LargeProductItemBinding
import app.repository.CartStore
import com.telvavik.yakitoriya.data.model.Product
import ui.catalog.ProductActionListener
import ui.catalog.ProductCounterController

/**
 * Horizontal list of recommended products, each with its cart counter.
 */
class RecommendationsAdapter(
    private val cart: CartStore,
    private val owner: LifecycleOwner,
    private val itemListener: ProductActionListener,
) : RecyclerView.Adapter<RecommendationsAdapter.RecommendationViewHolder>() {

    /**
     * The adapter's own copy of the products, so later changes to the caller's list do not reach
     * it.
     */
    private val items = ArrayList<Product>()

    fun setItems(products: List<Product>) {
        items.clear()
        items.addAll(products)
        // Redraws every row. There is no item-level diff.
        notifyDataSetChanged()
    }

    /**
     * Another name for setItems.
     */
    fun setData(products: List<Product>) = setItems(products)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val binding = LargeProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // One controller is made per holder and reused across rebinds. Each bind hands it the
        // product for the new position.
        return RecommendationViewHolder(binding, ProductCounterController(
            binding.root, cart, owner, itemListener,
            mode = ProductCounterController.ProductCounterMode.HORIZONTAL_LIST
        ))
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        holder.controller.bind(items[position])
    }

    class RecommendationViewHolder(
        binding: LargeProductItemBinding,
        val controller: ProductCounterController,
    ) : RecyclerView.ViewHolder(binding.root)
}
