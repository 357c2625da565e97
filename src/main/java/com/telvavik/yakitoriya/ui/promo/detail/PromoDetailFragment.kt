/*
 * Shows one promotion inside a bottom sheet that slides in when opened and pops the fragment from
 * the router once hidden. onViewCreated reads the promo argument, builds the views, the sheet, the
 * horizontal product list and the LiveData observers, then asks PromoViewModel to load the promo
 * from whichever arguments are present. A successful promoResult feeds showPromo, which fills the
 * image, title, product row, description, promo code views and tags. Add and remove clicks on
 * products reach the view model directly or through ModifierDialog and SelectCartItemFragment,
 * whose results come back through onItemsChanged and onProductChosen. Each cart update redraws the
 * product row and may apply or report a promo code.
 */
package com.telvavik.yakitoriya.ui.promo.detail

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.telvavik.yakitoriya.data.model.CartProduct
import com.telvavik.yakitoriya.data.model.Product
import com.telvavik.yakitoriya.data.model.Promo
import com.telvavik.yakitoriya.data.model.SelectedModifier
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment
import com.telvavik.yakitoriya.utils.getParcelableCompat
import com.telvavik.yakitoriya.utils.setOnApplySystemWindowInsetsListener as setSystemInsetsListener
import app.product.RecommendationsAdapter
import app.analytics.Analytics2
import com.telvavik.yakitoriya.R
import app.base2.BaseBindingFragment
import cartselect.SelectCartItemFragment
import ui.catalog.ProductActionListener
import app.base2.NavigationBlockable
import app.binding.PromoDetailBinding
import app.binding.TextViewBinding2
import app.ui.AppDialogBuilder
import app.util.clearPadding
import app.util.getErrorMessage
import app.util.getScreenWidth
import app.util.loadImage
import app.util.setOnClick
import app.util.showSnackbar
import app.util.wrapText
import app.fragment.ItemsCallback
import app.fragment.ModifierDialog
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsFragment
import state.ResultState
import state.ViewState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class PromoDetailFragment : Hilt_PromoDetailFragment<PromoDetailBinding>(), ItemsCallback,
    SelectCartItemFragment.Listener, NavigationBlockable {

    @Inject
    lateinit var analytics: Analytics2

    private val viewModel by viewModels<PromoViewModel>()

    /**
     * Assigned in setupBottomSheet, so dismiss, reached from a handle click or a back press, must
     * only run after onViewCreated.
     */
    private lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Assigned in setupProductsList before the observers that read it are registered in
     * onViewCreated.
     */
    private lateinit var adapter: RecommendationsAdapter

    private val promoCodeArg: String? by lazy { arguments?.getString(ARG_PROMO_CODE) }
    /**
     * pendingPromocode is applied on the next cart update that has items and is then cleared;
     * promocode is compared with the cart's code to decide on the applied toast.
     */
    private var pendingPromocode: String? = null
    private var promocode: String? = null

    /**
     * getInt returns 0 for a missing key, so takeIf turns an absent id into null and loadPromoById
     * is skipped; for example, a bundle from newInstance(promo) has no id, so getInt yields 0 and
     * this becomes null.
     */
    private val promoIdArg: Int? by lazy { arguments?.getInt(ARG_PROMO_ID)?.takeIf { it != 0 } }

    /**
     * Starts as the parcelable argument and is replaced by each promo loaded in showPromo;
     * updateDescription and applyArguments read whichever value is current.
     */
    private var promo: Promo? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PromoDetailBinding {
        return PromoDetailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setup so that applyArguments, which runs last, can start loading from it.
        promo = arguments?.getParcelableCompat(ARG_PROMO, Promo::class.java)
        setupViews()
        setupBottomSheet()
        setupProductsList()
        observeState()
        observeCart()
        observeErrors()
        // Runs after every observer is registered, so the first result from any load reaches
        // observeState.
        applyArguments()
    }

    /**
     * A blank description hides both views. Otherwise the text is shown in full with clickable
     * links. When hasProds is true and the text wraps to more than three lines, it is clamped to
     * three lines and the expand control restores it. For example, five wrapped lines show three
     * lines plus the expand control, while three wrapped lines show in full with no control.
     */
    private fun updateDescription(hasProds: Boolean) {
        if (promo?.fullDescription.isNullOrBlank()) {
            binding.textViewExpandDescription.visibility = View.GONE
            binding.textViewPromoFullDescription.visibility = View.GONE
            return
        }

        binding.textViewPromoFullDescription.text = promo?.fullDescription
        binding.textViewPromoFullDescription.movementMethod = LinkMovementMethod.getInstance()
        // 999 serves as an unbounded line count; it is reset on every call so a repeated render
        // does not keep an earlier three-line clamp.
        binding.textViewPromoFullDescription.maxLines = 999

        // The line count is estimated before layout by wrapping the text with a Paint set to the
        // description's text size and a sans-serif face, at the screen width minus the horizontal
        // margin.
        val maxWidth = requireContext().getScreenWidth().toFloat() - resources.getDimensionPixelSize(R.dimen.promo_description_horizontal_margin)
        val paint = Paint().apply {
            textSize = resources.getDimensionPixelSize(R.dimen.promo_description_text_size).toFloat()
            typeface = Typeface.SANS_SERIF
        }
        if (hasProds) {
            val lines = promo?.fullDescription?.toString()?.wrapText(maxWidth, paint)
            // A null description or null wrap result counts as zero lines, which never triggers
            // the clamp.
            val linesCount = lines?.size ?: 0

            if (linesCount > 3) {
                binding.textViewExpandDescription.visibility = View.VISIBLE
                binding.textViewPromoFullDescription.visibility = View.VISIBLE
                binding.textViewPromoFullDescription.maxLines = 3

                binding.textViewExpandDescription.setOnClick {
                    binding.textViewPromoFullDescription.maxLines = 999
                    binding.textViewExpandDescription.visibility = View.GONE
                }
            } else {
                binding.textViewExpandDescription.visibility = View.GONE
            }
        } else {
            binding.textViewExpandDescription.visibility = View.GONE
        }
    }

    private fun setupProductsList() {
        val cartStore = viewModel.cartHolder
        val actionListener = object : ProductActionListener {
            override fun onItemClick(product: Product) {
                analytics.logOpenDetailFromCatalog(product.id.toString(), product.title.toString())
                router.openFragment(ProductSheetFragment.newInstance(product))
            }

            override fun onRemoveClick(product: Product) {
                val productId = product.id
                // With exactly one cart entry for this product id, that entry is removed with its
                // own modifiers. With zero or several entries, SelectCartItemFragment is shown,
                // and the chosen entry arrives in onProductChosen.
                val cart = viewModel.cartHolder
                val cartItems = cart.getCartData().cart.items
                    .filter { it.productId == productId }

                if (cartItems.size == 1) {
                    viewModel.removeFromCart(productId, cartItems.first().selectedModifiers())
                } else {
                    val fragment = SelectCartItemFragment.newInstance(productId)
                    fragment.show(childFragmentManager, null)
                }
            }

            override fun onAddClick(product: Product) {
                val productId = product.id
                // If promo is still null, the promo id and title arguments are the string "null".
                analytics.logAddPromo(productId, product.title.toString(), promo?.id.toString(), promo?.title.toString())

                // Products with modifier categories go through ModifierDialog, whose
                // result comes back through onItemsChanged; plain products are added by id right
                // away.
                if (product.modifierCategories.isNotEmpty()) {
                    val fragment = ModifierDialog.newInstance(product)
                    fragment.show(childFragmentManager, null)
                } else {
                    viewModel.updateQuantity(product.id)
                }
            }

        }
        adapter = RecommendationsAdapter(
            cart = cartStore,
            owner = viewLifecycleOwner,
            itemListener = actionListener,
        )
        // Horizontal row; the adapter reads quantities from the same cartHolder that observeCart
        // watches.
        binding.recyclerViewPromoProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPromoProducts.adapter = adapter
    }

    private fun setupViews() {
        // Gives the handle a top margin equal to the system window top inset so it is not drawn
        // under the system bar.
        binding.bottomSheetHandle.setSystemInsetsListener { insets ->
            val lp = binding.bottomSheetHandle.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = insets.top
            binding.bottomSheetHandle.layoutParams = lp
        }

        binding.bottomSheetHandle.setOnClickListener {
            onHandleClick(it)
        }
        // The flipper starts in its loading state, and retry reruns every load that applyArguments
        // starts.
        binding.stateViewFlipper.showLoadingState()
        binding.stateViewFlipper.setRetryMethod {
            onRetry()
        }
    }

    /**
     * Only hides the sheet; the fragment is popped by the sheet callback once the hidden state is
     * reached.
     */
    private fun onHandleClick(view: View) {
        dismiss()
    }

    /**
     * The three checks are independent, so each argument present starts its own load; each factory
     * method sets exactly one argument.
     */
    private fun applyArguments() {
        promo?.let {
            viewModel.loadPromoDetail(it)
        }
        promoCodeArg?.let {
            viewModel.loadPromoByCode(it)
        }
        promoIdArg?.let {
            viewModel.loadPromoById(it)
        }
    }

    private fun onRetry() {
        applyArguments()
    }

    /**
     * Every cart change redraws the whole product row so per-product quantities stay current. If a
     * pending code exists and the cart has items, it is applied directly when the cart has no
     * code; otherwise a dialog asks before replacing the existing code. An empty cart leaves the
     * pending code in place for a later update.
     */
    private fun observeCart() {
        viewModel.cartHolder.cartLiveData.observe(viewLifecycleOwner) { cart ->
            adapter.notifyDataSetChanged()
            if (pendingPromocode != null && cart.cart.items.isNotEmpty()) {
                if (cart.cart.promocode == null) {
                    pendingPromocode?.let { viewModel.applyPromoCode(it) }
                    pendingPromocode = null
                } else {
                    dialogsController.showDialog(
                        AppDialogBuilder(requireContext())
                            .setIconRes(R.drawable.ic_promocode)
                            .setMessage(getString(R.string.dialog_find_better_promocode))
                            .setPositiveButton(R.string.apply_promocode) {
                                // pendingPromocode is read when the button is pressed, not when
                                // the dialog is built, and is cleared only on that button.
                                viewModel.applyPromoCode(pendingPromocode)
                                pendingPromocode = null
                            }
                            .create()
                    )
                }
            } else if (cart.cart.items.isNotEmpty() && promocode != null) {
                // The toast appears only when the cart already carries this screen's code.
                if (cart.cart.promocode == promocode) {
                    Toast.makeText(context, R.string.promocode_applied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun observeErrors() {
        // Only error states from removal are surfaced; when no message can be extracted from the
        // error, the generic internet error string is shown.
        viewModel.removeResultState.observe(viewLifecycleOwner) {
            if (it is ViewState.ErrorState) {
                val errorMessage = it.error.getErrorMessage() ?: getString(R.string.error_internet_message)
                binding.recyclerViewPromoProducts.showSnackbar(errorMessage)
            }
        }
    }

    private fun observeState() {
        viewModel.promoResult.observe(viewLifecycleOwner) { state ->

            binding.stateViewFlipper.applyResultState(state)
            if (state is ResultState.Success) {
                showPromo(state.data)
            }
        }
    }

    /**
     * Overwrites the promo field, so later description updates and retries use the loaded promo.
     * The image is detailImage unless that is null or empty, in which case the list image is used.
     */
    private fun showPromo(it: PromoViewModel.PromoWithProducts) {
        val promo = it.promo
        this.promo = promo
        analytics.logOpenPromo(promo.id.toString(), promo.title.toString())
        val imageUrl = if (promo.detailImage.isNullOrEmpty()) {
            promo.image
        } else {
            promo.detailImage
        }
        binding.imageViewPromoBackgroundImage.loadImage(
            imageUrl,
            placeholder = R.drawable.promo_placeholder,
            error = R.drawable.promo_placeholder
        )
        binding.textViewPromoShowAllProducts.setOnClickListener {
            onShowAllClick(promo)
        }

        binding.textViewPromoTitle.text = promo.title
        // The title, the show-all link and the product row appear only when the product list is
        // non-empty.
        binding.dishesTitle.isVisible = it.products.isNotEmpty()
        binding.textViewPromoShowAllProducts.isVisible = it.products.isNotEmpty()
        binding.recyclerViewPromoProducts.isVisible = it.products.isNotEmpty()

        adapter.setItems(it.products)

        // hasProds is true when products exist or the promo has a non-empty code, so a promo with
        // a code also gets the three-line clamp.
        updateDescription(it.products.isNotEmpty() || promo.promocode.isNullOrEmpty().not())
        // Must run after the visibility updates above, because a promo with a code hides the
        // product row again; swapping the order would leave the row visible for such promos.
        updatePromocodeViews(promo)
        addPromoTags(promo)
    }

    private fun onShowAllClick(promo: Promo) {
        router.openFragment(PromoProductsFragment.newInstance(promo.id))
    }

    private fun updatePromocodeViews(promo: Promo) {
        // Only null hides the code views; an empty string still shows them.
        if (promo.promocode == null) {
            binding.textViewPromocode.visibility = View.GONE
            binding.copyButton.visibility = View.GONE
        } else {
            binding.textViewPromocode.visibility = View.VISIBLE
            binding.textViewPromocode.text = promo.promocode
            binding.dishesTitle.visibility = View.GONE
            binding.textViewPromoShowAllProducts.visibility = View.GONE
            binding.recyclerViewPromoProducts.visibility = View.GONE

            binding.copyButton.visibility = View.VISIBLE
            binding.copyButton.setOnClickListener { onCopyClick(promo) }
        }
    }

    private fun onCopyClick(promo: Promo) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code is used as both the clip label and the clip text; the saved value falls back to
        // an empty string when the code is null.
        clipboard.setPrimaryClip(ClipData.newPlainText(promo.promocode, promo.promocode))
        viewModel.savePromoCode(promo.promocode.orEmpty())
        showPromocodeCopiedSnackbar()
    }

    /**
     * Restyles the snackbar's text view, found by Material's snackbar_text id, to be full width,
     * centred and unlimited in lines. The cast assumes LinearLayout params. The copied icon is
     * placed at the start, keeping the other three compound drawables. With an icon, only start
     * padding is set; without one, the padding is symmetric.
     */
    @SuppressLint("RestrictedApi")
    private fun showPromocodeCopiedSnackbar() {
        val snackbar = Snackbar.make(
            binding.copyButton,
            binding.copyButton.context.getString(R.string.promocode_copied),
            Snackbar.LENGTH_LONG
        )

        val snackbarView = snackbar.view
        snackbarView.setBackgroundResource(R.color.snackbar_background)

        snackbarView.clearPadding()

        val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        val params = textView.layoutParams as LinearLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        textView.setTextColor(ContextCompat.getColor(binding.copyButton.context, R.color.snackbar_text))
        textView.setTextAppearance(R.style.body)
        textView.gravity = Gravity.CENTER
        textView.maxLines = Int.MAX_VALUE

        val iconRes = R.drawable.ic_copied
        val iconDrawable = AppCompatResources.getDrawable(binding.copyButton.context, iconRes)
        val horizontalPadding = textView.resources.getDimensionPixelSize(R.dimen.snackbar_horizontal_padding)

        if (iconDrawable != null) {
            val compoundDrawables = textView.compoundDrawables
            textView.setCompoundDrawablesWithIntrinsicBounds(
                iconDrawable,
                compoundDrawables[1],
                compoundDrawables[2],
                compoundDrawables[3]
            )
            textView.compoundDrawablePadding = textView.resources.getDimensionPixelSize(R.dimen.snackbar_drawable_padding)
            textView.setPadding(horizontalPadding, 0, 0, 0)
        } else {
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }

        snackbar.show()
    }

    private fun dismiss() {
        // Hiding triggers the sheet callback, which pops the fragment.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Appends one tag view per condition. The expiry tag is formatted as day and full month name
     * in the default locale, for example "05 March". The pickup tag appears only when onlyPickup
     * is exactly true, so null adds nothing.
     */
    private fun addPromoTags(promo: Promo) {
        promo.expiryDate?.let {
            val date = SimpleDateFormat("dd MMMM", Locale.getDefault()).format(it)
            TextViewBinding2.inflate(LayoutInflater.from(context), binding.layoutPromoTagsWrap, false).apply {
                text.text = context?.getString(R.string.promo_valid_until, date)
                binding.layoutPromoTagsWrap.addView(root)
            }
        }

        if (promo.onlyPickup == true) {
            TextViewBinding2.inflate(LayoutInflater.from(context), binding.layoutPromoTagsWrap, false).apply {
                text.text = context?.getString(R.string.promo_only_pickup)
                binding.layoutPromoTagsWrap.addView(root)
            }
        }
    }

    /**
     * skipCollapsed makes the sheet move straight between hidden and expanded. It starts hidden
     * and expands 50 ms later on the fragment's lifecycleScope, so it slides in. Reaching the
     * hidden state by any route (handle, back press or swipe) pops the fragment.
     */
    private fun setupBottomSheet() {
        behavior = BottomSheetBehavior.from(binding.bottomSheetView)
        behavior.skipCollapsed = true
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Expand shortly after the hidden state has been applied so the sheet slides in
        lifecycleScope.launch {
            delay(50)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    router.popFragment()
                }
            }
        })
    }

    /**
     * Consumes the back press and starts the hide; navigation happens once the sheet reports the
     * hidden state.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    companion object {
        private const val ARG_PROMO = "promo"
        private const val ARG_PROMO_ID = "promo_id"
        private const val ARG_PROMO_CODE = "promo_code"

        /**
         * An id of 0 is read back as absent by promoIdArg, so no id-based load starts.
         */
        fun newInstanceWithPromoId(promoId: Int): PromoDetailFragment {
            return PromoDetailFragment().apply {
                arguments = bundleOf(
                    ARG_PROMO_ID to promoId,
                )
            }
        }

        fun newInstance(promo: Promo): PromoDetailFragment {
            return PromoDetailFragment().apply {
                arguments = bundleOf(
                    ARG_PROMO to promo,
                )
            }
        }

        fun newInstanceWithPromoCode(promocode: String): PromoDetailFragment {
            return PromoDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PROMO_CODE, promocode)
                }
            }
        }
    }

    /**
     * The chosen cart entry is removed with its exact modifiers, matching the single-entry path in
     * onRemoveClick.
     */
    override fun onProductChosen(item: CartProduct) {
        // Reached after SelectCartItemFragment is shown because zero or several cart entries match
        // the product.
        viewModel.removeFromCart(item.productId, item.selectedModifiers())
    }


    /**
     * Result of ModifierDialog from onAddClick: the product is added with the chosen modifiers,
     * unlike the id-only call used for products without modifier categories.
     */
    override fun onItemsChanged(productId: Int, selectedModifiers: List<SelectedModifier>) {
        viewModel.updateQuantity(productId, selectedModifiers)
    }
}
