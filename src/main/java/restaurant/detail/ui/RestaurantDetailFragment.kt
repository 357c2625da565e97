/*
 * Shows one restaurant's details: the view model loads it by id, optionally seeded with a
 * restaurant passed in the arguments, and each emitted restaurant is drawn by showRestaurant.
 * onViewCreated attaches the pager listener and adapter, observers and padding before it asks for
 * the load, so the first result already finds a wired screen. The image pager has a mirror page at
 * each end, so code that picks a page adds one to the image index and starts on page 1. Taps open
 * the dialer, a map app or a full-screen photo viewer, whose returned position moves the pager.
 */
package restaurant.detail.ui

import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter as RestaurantImagePagerAdapter
import app.base2.BaseBindingFragment as BindingFragment
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.base.StringRes
import app.base.StyleIds
import app.binding.RestaurantBinding
import app.util.CollectionUtils
import app.util.findTodayPeriod
import app.util.formatHours
import app.util.formatNextHours
import app.util.getScreenHeight
import app.util.parseColorOrDefault
import app.util.setOnClick
import com.telvavik.yakitoriya.data.model.Restaurant
import com.telvavik.yakitoriya.data.model.RestaurantTag
import com.telvavik.yakitoriya.ui.fullScreenPhotoViewer.PhotoViewerActivity
import com.telvavik.yakitoriya.ui.restaurant.detail.RestaurantViewModel
import com.telvavik.yakitoriya.utils.addSystemInsetsPadding
import javax.inject.Inject

class RestaurantDetailFragment : Hilt_RestaurantDetailFragment<RestaurantBinding>() {

    companion object {

        /**
         * Only the id is stored, so the lazy restaurant below reads null and the view model gets
         * just the id to load.
         */
        fun newInstanceById(restaurantId: Int): RestaurantDetailFragment {
            val fragment = RestaurantDetailFragment()
            fragment.arguments = bundleOf(
                "restaurant_id" to restaurantId
            )
            return fragment
        }

        /**
         * Stores the object as a Parcelable next to its id, so the view model gets both.
         */
        fun newInstance(restaurant: Restaurant): RestaurantDetailFragment {
            val fragment = RestaurantDetailFragment()
            fragment.arguments = bundleOf(
                "restaurant" to restaurant,
                "restaurant_id" to restaurant.id
            )
            return fragment
        }
    }

    @Inject
    lateinit var pagerAdapter: RestaurantImagePagerAdapter

    @Inject
    lateinit var preferencesStorage: app.preferences.AppPreferences

    private val viewModel: RestaurantViewModel by viewModels()

    private val restaurant: Restaurant? by lazy {
        arguments?.getParcelable<Restaurant>("restaurant")
    }

    /**
     * Reads 0 when there are no arguments or no id key.
     */
    private val restaurantId: Int by lazy {
        arguments?.getInt("restaurant_id") ?: 0
    }

    /**
     * Registered while the fragment is being constructed, because result launchers must be
     * registered before the fragment starts.
     */
    private val photoViewerLauncher = registerForActivityResult(StartActivityForResult()) {
        onPhotoResult(it)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RestaurantBinding {
        return RestaurantBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.coverImage.addSystemInsetsPadding()
        binding.coverImage.setOnClickListener { onCloseClicked(it) }

        // PagerIndicatorSync reads the adapter's count, which includes the two mirror pages, to
        // map each page to an indicator dot.
        binding.pager.addOnPageChangeListener(
            PagerIndicatorSync(
                viewPager = binding.pager,
                adapter = pagerAdapter,
                indicator = binding.pageIndicator
            )
        )
        binding.pager.adapter = pagerAdapter

        viewModel.restaurant.observe(viewLifecycleOwner) { restaurant -> showRestaurant(restaurant) }
        viewModel.status.observe(viewLifecycleOwner) { binding.stateFlipper.applyOperationState(it) }

        // The gap below the cart preview is the screen height minus the stored margin; with a 2000
        // px screen and an 1800 px margin, the error and empty views get 200 px more bottom
        // padding.
        val screenHeight = this@RestaurantDetailFragment.getScreenHeight()
        val bottomMargin = preferencesStorage.productCartPreviewBottomMargin
        val marginFromBottom = screenHeight - bottomMargin

        // The padding is based on the state flipper's own padding, not on the child view's
        // padding.
        binding.stateFlipper.errorView.setPadding(
            binding.stateFlipper.paddingLeft,
            binding.stateFlipper.paddingTop,
            binding.stateFlipper.paddingRight,
            binding.stateFlipper.paddingBottom + marginFromBottom
        )

        binding.stateFlipper.emptyView.setPadding(
            binding.stateFlipper.paddingLeft,
            binding.stateFlipper.paddingTop,
            binding.stateFlipper.paddingRight,
            binding.stateFlipper.paddingBottom + marginFromBottom
        )

        // Called after the observers are attached, so the first emitted value is shown.
        viewModel.loadRestaurant(restaurantId, restaurant)
    }

    private fun showRestaurant(restaurant: Restaurant) {
        binding.priceText.text = restaurant.metro?.name ?: restaurant.title
        // INVISIBLE rather than GONE, so the metro name keeps its place when no line color is
        // given.
        binding.avatarImage.visibility =
            if (restaurant.metro?.color.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        binding.avatarImage.setColorFilter(restaurant.metro?.color.parseColorOrDefault())
        binding.titleText.text = restaurant.address

        binding.ratingText.visibility =
            if (restaurant.phones.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.ratingText.text = restaurant.phones?.firstOrNull()

        // ACTION_DIAL only fills in the number in the dialer and does not place the call.
        binding.ratingText.setOnClick {
            startActivity(
                Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${restaurant.phones?.firstOrNull()}")
            ))
        }

        val todayPeriod = restaurant.findTodayPeriod()
        val formattedDate = todayPeriod?.formatNextHours(context)

        val weekDays = context?.resources?.getStringArray(StyleIds.weekDays)

        // Runs of consecutive days with the same hours are merged into one entry of first day,
        // last day and hours. With equal hours Monday to Friday, the entry grows from (Mon, null)
        // to (Mon, Tue) and on to (Mon, Fri). Then Saturday opens a new entry. Each period uses
        // the week-day name at the same index.
        val workTimes = mutableListOf<Triple<String?, String?, String>>()
        restaurant.workTimes.forEachIndexed { index, period ->
            val weekDay = weekDays?.get(index)
            val formatHours = period.formatHours(context)

            if (workTimes.isEmpty()) {
                workTimes.add(Triple(weekDay, null, formatHours))
            } else {
                val last = workTimes.last()
                if (last.third == formatHours) {
                    workTimes[workTimes.lastIndex] = Triple(workTimes.last().first, weekDay, formatHours)
                } else {
                    workTimes.add(Triple(weekDay, null, formatHours))
                }
            }
        }

        // Labels and hours go into two views with the same number of lines, so each label lines up
        // with its hours.
        binding.subtitleText.text = workTimes.joinToString(separator = "\n") { workTime ->
            if (workTime.second.isNullOrBlank()) {
                "${workTime.first}: "
            } else {
                "${workTime.first} - ${workTime.second}: "
            }

        }

        binding.addressText.text = workTimes.joinToString(separator = "\n") { workTime ->
            workTime.third
        }

        // Without coordinates no map click listener is set, so tapping that view does nothing.
        if (restaurant.geo != null) {
            restaurant.geo?.longitude
            binding.closeImage.setOnClickListener { openMap(restaurant, it) }
        }


        // One dot per image, with the first dot selected, which matches the pager starting on page
        // 1.
        binding.pageIndicator.createIndicators(CollectionUtils.sizeOrZero(restaurant.images), 0)

        pagerAdapter.setItems(restaurant.images ?: emptyList())
        // Page 0 mirrors the last image, so page 1 is the first real image.
        binding.pager.setCurrentItem(1, false)

        pagerAdapter.setOnItemClickListener { position ->
            val intent = PhotoViewerActivity.Navigator.createIntent(requireContext(), restaurant.images ?: emptyList(), position)
            photoViewerLauncher.launch(intent)
        }

        // The tag for today's next hours, with id -1, comes before the restaurant's own tags and
        // is left out when the text is empty.
        val tags = mutableListOf<RestaurantTag>()
        if (!formattedDate.isNullOrEmpty()) {
            tags.add(RestaurantTag(-1, formattedDate))
        }
        restaurant.tags?.let { tags.addAll(it) }
        binding.tagsView.addTags(binding.contentLayout, tags)
    }

    private fun openMap(restaurant: Restaurant, view: View) {
        val uri: Uri = Uri.parse("geo:0,0?q=${restaurant.geo?.latitude},${restaurant.geo?.longitude}")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // From Android 11, package visibility rules can make resolveActivity return null even when
        // a map app is installed, so the code starts the intent directly and shows the toast if
        // that throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                startActivity(intent)
            } catch (e: Exception) {
                context?.let { Toast.makeText(it, StringRes.mapAppNotFound, Toast.LENGTH_SHORT).show() }
            }
        } else {
            context?.let {
                if (intent.resolveActivity(it.packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(it, StringRes.mapAppNotFound, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    private fun onCloseClicked(view: View) {
        router.close()
    }

    private fun onPhotoResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            val selectedPosition = PhotoViewerActivity.Navigator.readPosition(data)
            // A negative position falls back to page 1, the first real image.
            val page = if (selectedPosition >= 0) selectedPosition else 1
            binding.pager.setCurrentItem(page, false)
        }
    }
}
