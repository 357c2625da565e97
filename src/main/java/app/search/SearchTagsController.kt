/*
 * Runs two horizontal tag lists for search. One list shows result ingredients that are not
 * selected, and the other shows the selected ones. Tapping a tag moves it between the lists by
 * updating the selection in SearchViewModel and then rebuilding both lists. The lists are rebuilt
 * whenever the view model's results change.
 */
package app.search

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CheckoutBinding
import app.search.IngredientAdapter.IngredientClickListener
import com.telvavik.yakitoriya.data.model.Ingredient
import com.telvavik.yakitoriya.ui.search.SearchViewModel

class SearchTagsController(
    private val binding: CheckoutBinding,
    private val viewModel: SearchViewModel,
    viewLifecycleOwner: LifecycleOwner,
    listener: ChangeListener,
) {

    /**
     * Latest product results, before selected ones are filtered out.
     */
    private var items = emptyList<Ingredient>()
    /**
     * The selection is read from what the footer adapter shows, so it only matches the view model
     * after updateLists has run.
     */
    private val selectedTags: List<Ingredient>
        get() = selectedTagsAdapter.items

    private val tagsAdapter = IngredientAdapter(false, object : IngredientClickListener {
        override fun onIngredientClick(ingredient: Ingredient) {
            listener.onChanged()
            // Adds the tapped tag to the current selection. It is not in the selection yet,
            // because updateLists leaves selected tags out of this list.
            viewModel.setSelectedIngredients(selectedTags + ingredient)
            updateLists()
        }
    })

    private val selectedTagsAdapter = IngredientAdapter(true, object : IngredientClickListener {
        override fun onIngredientClick(ingredient: Ingredient) {
            listener.onChanged()
            viewModel.setSelectedIngredients(selectedTags - ingredient)
            updateLists()
            // After a removal the tag returns to the results list, so that list is scrolled back
            // to its start.
            binding.extrasList.scrollToPosition(0)
        }
    })

    init {
        binding.extrasList.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.extrasList.adapter = tagsAdapter
        // Setting the item animator to null turns off change animations, so moved tags appear at
        // once.
        binding.extrasList.itemAnimator = null
        binding.footerList.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.footerList.adapter = selectedTagsAdapter
        binding.footerList.itemAnimator = null
        // Each new result list is stored and both lists are rebuilt against the current selection.
        viewModel.getProductResults().observe(viewLifecycleOwner) {
            items = it
            updateLists()
        }
    }

    fun interface ChangeListener {
        fun onChanged()
    }

    private fun updateLists() {
        // Tags that are already selected are shown only in the selected list
        val displayItems = items.filter { !viewModel.getSelectedIngredients().contains(it) }
        val selectedItems = viewModel.getSelectedIngredients()

        tagsAdapter.submitItems(displayItems)
        selectedTagsAdapter.submitItems(selectedItems)

        // An empty results list is hidden, and the footer is taken out of layout when nothing is
        // selected.
        binding.extrasList.isVisible = displayItems.isNotEmpty()
        binding.footerList.isGone = selectedItems.isEmpty()
    }
}
