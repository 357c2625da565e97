/*
 * Shows a dialog with three snapping wheels (day, hour and ten-minute step) built from the work
 * days passed in its arguments, and reports the chosen moment to the parent fragment. The day
 * selection drives the hour list, and the hour selection drives the minute list. Whenever a wheel
 * settles, the lists below it are rebuilt from the selected WorkDay and scrolled to the nearest
 * valid slot. Each wheel has two scroll listeners: one moves the highlight while scrolling, and
 * one runs the rebuild once scrolling stops. Hour and minute lists sit inside InfiniteAdapter
 * wrappers, so their positions can exceed the item count and are wrapped back by TimeSlotAdapter.
 */
package schedule

import app.base2.BaseBindingDialog as BaseBindingFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.RecyclerListBinding3 as RecyclerListBinding
import app.ui.OnPositionSelectedListener
import app.ui.SnapPositionListener
import app.util.DateUtils
import app.util.RecyclerViewUtils
import app.util.getTimeKey
import com.telvavik.yakitoriya.data.model.WorkTime
import com.telvavik.yakitoriya.ui.checkout.time.WorkDay
import logging.Logger
import ui.common.InfiniteAdapter
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar

class SelectTimeFragment : BaseBindingFragment<RecyclerListBinding>() {

    /**
     * Set only when the parent fragment implements TimeSelectListener; otherwise the confirm
     * button closes the dialog without reporting anything.
     */
    private var listener: TimeSelectListener? = null

    /**
     * Read once from the "work_times" argument written by newInstance; a missing argument gives an
     * empty list, which makes onViewCreated dismiss the dialog.
     */
    private val workTimes: ArrayList<WorkDay> by lazy {
        arguments?.getParcelableArrayList("work_times") ?: arrayListOf()
    }
    private val dateAdapter = TimeSlotAdapter()
    private val hourAdapter = TimeSlotAdapter()
    private val minuteAdapter = TimeSlotAdapter()
    /**
     * The recycler views show these wrappers while items and selection live in the inner adapters,
     * so updateHoursView and updateMinutesView notify the wrapper after the inner list changes.
     */
    private val hourAdapterWrapper = InfiniteAdapter(hourAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    private val minuteAdapterWrapper = InfiniteAdapter(minuteAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)

    /**
     * Matches the selected date row back to its WorkDay. Date rows are built from workTimes, so a
     * match is expected, and a missing match throws IllegalStateException.
     */
    private fun getSelectedWorkDay(): WorkDay {
        val date = dateAdapter.selectedItem.date.toLocalDate()
        return workTimes.firstOrNull { it.day == date }
            ?: throw IllegalStateException()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is TimeSelectListener) {
            listener = parentFragment as TimeSelectListener
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no work days every wheel would be empty and getSelectedWorkDay would fail, so the
        // dialog closes instead; otherwise the window is stretched to full width and its default
        // background cleared.
        if (workTimes.isNotEmpty()) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            setupRecyclers()
        } else {
            dismiss()
        }
    }

    private fun buildDateItems(): List<TimeSlotAdapter.Item> {
        val items = arrayListOf<TimeSlotAdapter.Item>()
        for (workDay in workTimes) {
            // Midnight in the system zone is only used to format the relative label; the item
            // keeps the local midnight date-time, and every date row is valid.
            val zoned = workDay.day.atTime(0, 0).atZone(ZoneId.systemDefault())
            val formattedDate = DateUtils.formatRelativeDate(zoned, requireContext())
            val item = TimeSlotAdapter.Item(formattedDate, workDay.day.atTime(0, 0), true)
            items.add(item)
        }
        return items
    }

    private fun buildHourItems(): List<TimeSlotAdapter.Item> {
        val selectedDate = getSelectedWorkDay()
        val items = arrayListOf<TimeSlotAdapter.Item>()
        // One row per hour; for example, hour 9 gives the text "09" at 09:00 of the selected day,
        // dimmed unless the day has an interval in that hour.
        for (hour in 0..23) {
            val item = TimeSlotAdapter.Item(
                "%02d".format(hour),
                selectedDate.day.atTime(hour, 0),
                selectedDate.hasIntervalInHour(hour))
            items.add(item)
        }
        return items
    }

    private fun buildMinuteItems(): List<TimeSlotAdapter.Item> {
        val selectedDate = getSelectedWorkDay()
        // Reads the hour wheel's current selection, so the hours must be rebuilt and scrolled
        // before this runs.
        val selectedHour = hourAdapter.selectedItem.date.hour
        val items = arrayListOf<TimeSlotAdapter.Item>()
        // Six rows at minutes 0, 10, 20, 30, 40 and 50; a row is valid only when that exact time
        // falls inside the selected day.
        for (minute in 0..50 step 10) {
            val timeSlot = TimeSlotAdapter.Item(
                "%02d".format(minute),
                selectedDate.day.atTime(selectedHour, minute),
                selectedDate.containsTime(LocalTime.of(selectedHour, minute)))
            items.add(timeSlot)
        }
        return items
    }

    private fun setupRecyclers() {
        val calendar = Calendar.getInstance()
        val rem = calendar.get(Calendar.MINUTE).rem(10)
        calendar.add(Calendar.MINUTE, if (rem == 0) 0 else 10 - rem)

        binding.recyclerViewDates.adapter = dateAdapter
        binding.recyclerViewHours.adapter = hourAdapterWrapper
        binding.recyclerViewMinutes.adapter = minuteAdapterWrapper

        binding.recyclerViewDates.itemAnimator = null
        binding.recyclerViewHours.itemAnimator = null
        binding.recyclerViewMinutes.itemAnimator = null

        // Each minute row carries the full date, hour and minute, so the selected minute item
        // alone defines the chosen moment. It is turned into a Calendar through the system zone,
        // and its time key goes to the listener before the dialog closes.
        binding.button.setOnClickListener {
            val calendar = Calendar.getInstance()
            val zoned = minuteAdapter.selectedItem.date.atZone(ZoneId.systemDefault())
            calendar.time = DateUtils.toDate(zoned)
            calendar.set(Calendar.HOUR_OF_DAY, zoned.hour)
            calendar.set(Calendar.MINUTE, zoned.minute)
            listener?.onTimeSelected(calendar.getTimeKey())
            dismiss()
        }

        val firstSnapHelper = PagerSnapHelper()
        val firstSnapPositionListener = object : OnPositionSelectedListener {
            // Runs when the date wheel stops. The new day changes which hours and minutes are
            // valid, and minutes are rebuilt only after the hour scroll because buildMinuteItems
            // reads the hour selection that the scroll updates.
            override fun onPositionSelected(position: Int) {
                hourAdapter.setItems(buildHourItems())
                updateHoursView()
                minuteAdapter.setItems(buildMinuteItems())
                updateMinutesView()
            }
        }
        RecyclerViewUtils.attachSnapHelper(
            binding.recyclerViewDates, firstSnapHelper, SnapPositionListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, firstSnapPositionListener
        )
        attachSnapHelper(binding.recyclerViewDates, binding.recyclerViewDates, firstSnapHelper, dateAdapter)

        val hoursSnapHelper = PagerSnapHelper()
        val hoursSnapPositionListener = object : OnPositionSelectedListener {
            // The settled position may land on an invalid hour, so it is moved with animation to
            // the nearest valid one before the minutes for that hour are rebuilt.
            override fun onPositionSelected(position: Int) {
                scrollHours(position, true)
                minuteAdapter.setItems(buildMinuteItems())
                updateMinutesView()
            }
        }
        RecyclerViewUtils.attachSnapHelper(
            binding.recyclerViewHours, hoursSnapHelper, SnapPositionListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, hoursSnapPositionListener
        )
        attachSnapHelper(binding.recyclerViewHours, binding.recyclerViewHours, hoursSnapHelper, hourAdapter)

        val minutesSnapHelper = PagerSnapHelper()
        val minutesSnapPositionListener = object : OnPositionSelectedListener {
            override fun onPositionSelected(position: Int) {
                scrollMinutes(position, true)
            }
        }
        RecyclerViewUtils.attachSnapHelper(
            binding.recyclerViewMinutes, minutesSnapHelper, SnapPositionListener.ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, minutesSnapPositionListener
        )
        attachSnapHelper(binding.recyclerViewMinutes, binding.recyclerViewMinutes, minutesSnapHelper, minuteAdapter)

        // Order matters: hour items read the selected date and minute items read the selected
        // hour, so each list is filled and scrolled before the next one.
        dateAdapter.setItems(buildDateItems())
        hourAdapter.setItems(buildHourItems())
        updateHoursView()
        minuteAdapter.setItems(buildMinuteItems())
        updateMinutesView()
    }

    private fun attachSnapHelper(
        target: RecyclerView,
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        adapter: TimeSlotAdapter
    ) {
        // Fires on every scroll step so the highlight follows the snapped row. Posting moves the
        // adapter notifications out of the scroll callback, because RecyclerView rejects them
        // while it is scrolling or computing a layout.
        val snapPositionListener = object : OnPositionSelectedListener {
            override fun onPositionSelected(position: Int) {
                binding.root.post {
                    adapter.selectPosition(position)
                }
            }
        }
        val snapPositionDelegate = SnapPositionListener(snapHelper, SnapPositionListener.ScrollNotifyMode.NOTIFY_ON_SCROLL, snapPositionListener)
        target.addOnScrollListener(snapPositionDelegate)
    }

    private fun updateHoursView() {
        Logger.d("updateHoursView")
        // Resetting the last position to 0 makes any positive target search forward for a valid
        // hour. The selected index is mapped to a position in the wrapped list and scrolled to
        // without animation.
        hourAdapterWrapper.notifyDataSetChanged()
        hourAdapter.setLastScrollPosition(0)
        scrollHours(hourAdapterWrapper.toVirtualPosition(hourAdapter.selectedPosition))
    }

    private fun updateMinutesView() {
        Logger.d("updateMinutesView")
        minuteAdapterWrapper.notifyDataSetChanged()
        minuteAdapter.setLastScrollPosition(0)
        scrollMinutes(minuteAdapterWrapper.toVirtualPosition(minuteAdapter.selectedPosition))
    }

    private fun scrollToPosition(adapter: TimeSlotAdapter, recyclerView: RecyclerView, position: Int, animate: Boolean) {
        // Example with 24 hours, a last position of 0 and a target of 50: 50 folds to row 2, and
        // if rows 2 and 3 are invalid and row 4 is valid, the offset is 2. The wheel then scrolls
        // to 52, which selects row 4. Recording 52 lets the next search compare against it to pick
        // its direction.
        val validOffset = adapter.findValidOffset(position)
        val nextPosition = position + validOffset
        adapter.selectPosition(nextPosition)
        adapter.setLastScrollPosition(nextPosition)
        Logger.d("validaAdapterPosition $position, $validOffset")
        if (animate) {
            recyclerView.smoothScrollToPosition(nextPosition)
        } else {
            recyclerView.scrollToPosition(nextPosition)
        }
    }

    private fun scrollHours(position: Int, animate: Boolean = false) {
        scrollToPosition(hourAdapter, binding.recyclerViewHours, position, animate)
    }

    private fun scrollMinutes(position: Int, animate: Boolean = false) {
        scrollToPosition(minuteAdapter, binding.recyclerViewMinutes, position, animate)
    }

    companion object {

        fun newInstance(workTimes: List<WorkTime>, serviceTime: Int)
                = SelectTimeFragment().apply {

            // serviceTime is added as seconds, so 1800 puts the cut-off 30 minutes from now. Each
            // day is trimmed to its intervals after the cut-off, and days left without intervals
            // are dropped.
            val minTime = LocalDateTime.now().plusSeconds(serviceTime.toLong())
            val validWorkTimes = WorkDayBuilder.toWorkDays(workTimes)
                .map { it.trimBefore(minTime) }
                .mapNotNull {
                    if (it.hasNoIntervals()) {
                        null
                    } else {
                        it
                    }
                }
                .filter { it.hasAnyInterval() }
            arguments = bundleOf("work_times" to ArrayList(validWorkTimes))
        }
    }
}
