package app.cardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvavik.yakitoriya.R
import app.binding.FabListBinding
import com.telvavik.yakitoriya.data.model.Card
import com.telvavik.yakitoriya.ui.card.list.CardListViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import state.ViewState
import javax.inject.Inject
import ui.cardedit.CardEditFragment

/**
 * The saved bank cards, paged: tap a card to edit it, swipe it open to delete it, the button adds
 * a new one.
 */
class CardListFragment : BaseCardListFragment<FabListBinding>() {

    @Inject
    lateinit var cardListAdapter: CardListAdapter

    private val viewModel: CardListViewModel by viewModels()

    companion object {
        /** The argument CardEditFragment reads its card from. */
        const val EXTRA_CARD = "com.telvavik.yakitoriya.extra_card"

        fun newInstance() = CardListFragment()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FabListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()
        binding.toolbar.setTitle(R.string.cards)
        binding.toolbar.setNavigationOnClickListener { navigationController.navigateUp() }
        binding.fab.setOnClickListener { openCard(null) }

        cardListAdapter.onCardClick = ::openCard
        cardListAdapter.onDeleteClick = { card -> viewModel.deleteCard(card.id) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = cardListAdapter

        viewModel.cards.observe(viewLifecycleOwner) { result ->
            // Each page is added once; the adapter keeps the cards while the view is recreated.
            val page = result.getContentIfNotHandled()?.data ?: return@observe
            viewModel.setTotalCount(page.total)
            cardListAdapter.addCards(page.items)
        }
        viewModel.cardsError.observe(viewLifecycleOwner, ::onCardsState)
        viewModel.deleteResult.observe(viewLifecycleOwner) { reload() }
        // A card saved on the edit form is shown by loading the list again.
        navigationController.listenResult(EXTRA_CARD, viewLifecycleOwner) { _, _ -> reload() }

        // The paginator asks for the first page itself, and for the next ones while scrolling.
        viewModel.attachRecyclerView(binding.recyclerView)
    }

    private fun onCardsState(state: ViewState) {
        when (state) {
            is ViewState.LoadingState -> if (cardListAdapter.itemCount == 0) binding.stateFlipper.showLoadingState()
            is ViewState.ErrorState -> {
                binding.stateFlipper.setStateError(state)
                binding.stateFlipper.setRetryMethod { viewModel.loadCards(cardListAdapter.itemCount) }
            }
            else -> if (cardListAdapter.itemCount == 0) {
                binding.stateFlipper.textEmpty.setText(R.string.cards_empty)
                binding.stateFlipper.showEmptyState()
            }
                else binding.stateFlipper.showDataState()
        }
    }

    /**
     * After a delete or a save the list is loaded again from the start: emptying the adapter makes
     * the paginator ask for the first page when the list lays out again. A list that was empty
     * already does not change, so its first page is asked for here.
     */
    private fun reload() {
        viewModel.setTotalCount(Int.MAX_VALUE)
        if (cardListAdapter.itemCount == 0) viewModel.loadCards(0) else cardListAdapter.clear()
    }

    private fun openCard(card: Card?) {
        val fragment = CardEditFragment.newInstance()
        if (card != null) fragment.arguments = bundleOf(EXTRA_CARD to card)
        navigationController.openFragment(fragment)
    }
}
