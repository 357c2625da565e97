/*
 * Shows one info document in a web view, with an optional image above it. The link comes in as a
 * parcelable argument. When it is present it is drawn at once. Otherwise the fragment observes the
 * view model's result and error streams and starts a load, then draws the license taken from the
 * loaded documents. Meanwhile the flipper moves between the loading, error (with retry) and data
 * states.
 */
package app.infolink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.base2.BaseBindingFragment
import app.binding.WebPageBinding
import app.util.loadImage
import com.telvavik.yakitoriya.data.remote.response.Docs
import com.telvavik.yakitoriya.data.remote.response.InfoLinks
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import com.telvavik.yakitoriya.ui.aboutapplink.AboutAppLinkViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import state.ViewState

/**
 * One document of the "about the app" list: its image and its text (HTML). Opened with a link
 * it shows that link; opened without one, it loads the documents and shows the license.
 */
class InfoLinkFragment : Hilt_InfoLinkFragment<WebPageBinding>() {

    private val viewModel: AboutAppLinkViewModel by viewModels()

    /**
     * Read lazily from the arguments. It is null when the arguments are missing or create was
     * called without a link.
     */
    private val infoLink: InfoLinks? by lazy {
        arguments?.getParcelable(ARG_LINK)
    }

    companion object {
        private const val ARG_LINK = "info_link"

        /**
         * With the default null, bundleOf stores a null under the key, so infoLink reads back null
         * and the fragment loads the documents instead.
         */
        fun create(infoLink: InfoLinks? = null) = InfoLinkFragment().apply {
            arguments = bundleOf(ARG_LINK to infoLink)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebPageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addSystemInsetsPadding()

        // A local copy is needed because a delegated (lazy) property cannot be smart cast after
        // the null check.
        val link = infoLink
        if (link != null) {
            showLink(link)
        } else {
            // Both observers are tied to viewLifecycleOwner, so they end with the view and a
            // recreated view gets fresh ones.
            viewModel.resultLiveData.observe(viewLifecycleOwner, ::onDocsLoaded)
            viewModel.errorLiveData.observe(viewLifecycleOwner, ::onViewStateChanged)
            viewModel.loadLink()
        }
    }

    private fun onDocsLoaded(response: ObjectResponse<Docs>) {
        // When the response has no data or no license, nothing is drawn and the flipper keeps its
        // current state.
        response.data?.getLicense(requireContext())?.let(::showLink)
    }

    private fun onViewStateChanged(viewState: ViewState) {
        when (viewState) {
            is ViewState.LoadingState -> binding.flipper.showLoadingState()
            is ViewState.ErrorState -> {
                binding.flipper.setStateError(viewState)
                // Retry reruns the same load, and its outcome comes back through the observers set
                // up in onViewCreated.
                binding.flipper.setRetryMethod { viewModel.loadLink() }
            }
            else -> binding.flipper.showDataState()
        }
    }

    private fun showLink(link: InfoLinks) {
        val imageUrl = link.images?.firstOrNull()?.url
        // The image is hidden when there is no first image or its URL is blank. loadImage is still
        // called with that value.
        binding.image.isVisible = !imageUrl.isNullOrBlank()
        binding.image.loadImage(imageUrl)
        // A null description loads an empty page. No base URL or history URL is given.
        binding.webView.loadDataWithBaseURL(null, link.description.orEmpty(), "text/html", "UTF-8", null)
        // Also called on the direct-link path, where no loading state was ever shown.
        binding.flipper.showDataState()
    }
}
