/*
 * Shows the about screen's list of info links. On view creation it starts loading, passes loaded
 * documents to the injected LinksAdapter, and switches the flipper between loading, data and error
 * states from a separate view-state stream. Tapping a link opens an InfoLinkFragment for that
 * link, and the toolbar's navigation button goes up. linksAdapter is a lateinit field, so it must
 * be injected before onViewCreated reads it.
 */
package app.about

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.base.AttrIds
import app.base.DimenIds
import app.base.StringRes
import app.binding.ListScreenBinding
import app.infolink.InfoLinkFragment
import state.ViewState
import com.telvavik.yakitoriya.data.remote.response.Docs
import com.telvavik.yakitoriya.data.remote.response.InfoLinks
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import com.telvavik.yakitoriya.ui.aboutapplication.AboutAppViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject

class AboutAppFragment : AboutAppFragment2<ListScreenBinding>() {

    @Inject
    lateinit var linksAdapter: LinksAdapter

    private val viewModel: AboutAppViewModel by viewModels()

    companion object {
        fun newInstance(): AboutAppFragment {
            return AboutAppFragment()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding {
        return ListScreenBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.addSystemInsetsPadding()
        binding.subtitle.text = getString(StringRes.version_x, "2.13.2", 5421)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        // The flipper stays in the loading state until the view-state stream reports Success or an
        // error.
        binding.flipper.showLoadingState()
        binding.list.apply {
            adapter = linksAdapter
            addItemDecoration(ItemSpacingDecoration())
        }
        linksAdapter.setOnItemClickListener(::handleLinkClick)

        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed, even if the fragment instance lives on.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::onDocsLoaded)
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::onViewStateChanged)

        // Loading starts only after both observers are attached, and its outcome comes back
        // through onDocsLoaded and onViewStateChanged.
        viewModel.loadAbout()
    }

    private fun onDocsLoaded(response: ObjectResponse<Docs>) {
        // A response without data leaves the current list as it is; only onViewStateChanged moves
        // the flipper out of loading.
        val aboutDocs = response.data ?: return

        // getDocs is given requireContext(), which throws if the fragment is not attached when the
        // result arrives.
        linksAdapter.setLinks(aboutDocs.getDocs(requireContext()))
    }

    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            is ViewState.LoadingState -> binding.flipper.showLoadingState()
            is ViewState.UiStateSuccess -> binding.flipper.showLoadingState()
            is ViewState.Success -> binding.flipper.showDataState()
            is ViewState.SuccessState -> Unit
            is ViewState.ErrorState -> {
                binding.flipper.setStateError(viewState)
                // Retry runs the same load again, so its result returns through the same two
                // observers.
                binding.flipper.setRetryMethod { viewModel.loadAbout() }
            }
        }
    }

    private fun openInfoLink(infoLink: InfoLinks) {
        navigationController.navigate(InfoLinkFragment.create(infoLink), AttrIds.default_transition)
    }

    private fun handleLinkClick(links: InfoLinks) {
        openInfoLink(links)
    }

    private fun onNavigationClick(view: View) {
        navigationController.navigateUp()
    }

    // Spacing is applied as the item view's own padding; the first and last items get the list edge padding.
    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        private fun isFirstItem(position: Int): Boolean = position == 0

        /**
         * This compares against the adapter's current count, so it follows setLinks when the list
         * is replaced.
         */
        private fun isLastItem(position: Int): Boolean = linksAdapter.itemCount - 1 == position

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // With three items, position 0 gets the top padding above it, position 1 gets the
            // default padding on both sides, and position 2 gets the bottom padding below it. With
            // a single item, the first-item branch wins, so it gets the default bottom padding
            // instead of the bottom padding.
            val currentPosition = parent.getChildAdapterPosition(view)
            val topPadding = resources.getDimensionPixelOffset(DimenIds.list_top_padding)
            val bottomPadding = resources.getDimensionPixelOffset(DimenIds.list_bottom_padding)
            val defaultPadding = resources.getDimensionPixelOffset(DimenIds.list_item_padding)

            if (isFirstItem(currentPosition)) {
                view.setPadding(0, topPadding, 0, defaultPadding)
            } else if (isLastItem(currentPosition)) {
                view.setPadding(0, defaultPadding, 0, bottomPadding)
            } else {
                view.setPadding(0, defaultPadding, 0, defaultPadding)
            }
        }
    }
}
