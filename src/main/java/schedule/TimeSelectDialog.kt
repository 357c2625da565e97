/*
 * Dialog that lists order time types and reports the choice to a parent fragment implementing
 * MakeOrderInterface. newInstance packs the options and a default lead time into arguments, and
 * lazy properties read them back once the dialog exists. Picking FAST reports that choice and
 * closes the dialog. Any other type opens SelectTimeFragment as a child, and the timestamp it
 * returns through onTimeSelected is reported as SPECIFIC_TIME before this dialog closes.
 */
package schedule

import app.base2.BaseBindingDialog as BaseBindingFragment
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding.ListContainerBinding
import checkout.MakeOrderInterface
import app.util.MathUtils2
import com.telvavik.yakitoriya.data.model.TimeType
import com.telvavik.yakitoriya.data.model.WorkTime
import java.util.Calendar

class TimeSelectDialog : BaseBindingFragment<ListContainerBinding>(), TimeSelectListener {

    companion object Factory {

        fun newInstance(
            timeTypes: List<TimeType>?,
            workTimes: List<Parcelable>?,
            selectedType: TimeType?,
            selectedTime: Long?,
            isDialogCancelable: Boolean = true,
            isDelivery: Boolean = true,
            deliveryMinutes: Int? = 60,
            minutes: Int? = null,
        ) = TimeSelectDialog().apply {
            // Lead time in seconds. Pickup uses minutes, falling back to 30 when minutes is null.
            // Delivery uses deliveryMinutes, and an explicit null falls back to 60 * 60. For
            // example, isDelivery false with minutes null gives 30 minutes converted by
            // MathUtils2.
            val defaultDeliveryTime = when {
                isDelivery == false -> MathUtils2.minutesToSeconds(minutes ?: 30)
                deliveryMinutes != null -> MathUtils2.minutesToSeconds(deliveryMinutes)
                else -> 60 * 60
            }
            arguments = bundleOf(
                "time_types" to ArrayList(timeTypes ?: emptyList()),
                "work_times" to ArrayList(workTimes ?: emptyList()),
                "selected_type" to selectedType,
                "selected_time" to (selectedTime ?: (MathUtils2.millisToSeconds(Calendar.getInstance().timeInMillis) + defaultDeliveryTime)),
                "isDialogCancelable" to isDialogCancelable,
                "isDelivery" to isDelivery,
                "default_delivery_time" to defaultDeliveryTime,
            )
        }
    }

    /**
     * These lazy readers must run only after arguments are set. The ?: fallbacks apply only when
     * there is no arguments bundle at all.
     */
    private val workTimes by lazy { arguments?.getParcelableArrayList<WorkTime>("work_times") ?: arrayListOf() }

    private val timeTypes by lazy { arguments?.getParcelableArrayList<TimeType>("time_types") ?: arrayListOf() }

    private val selectedType by lazy { arguments?.getParcelable<TimeType?>("selected_type") }
    private var listener: MakeOrderInterface? = null
    /**
     * A bundle that lacks the key still returns false from getBoolean, or 0 from getInt, rather
     * than null, so the true or computed fallbacks are not used in that case.
     */
    private val isDelivery by lazy { arguments?.getBoolean("isDelivery") ?: true }
    private val defaultDeliveryTime by lazy { arguments?.getInt("default_delivery_time") ?: (if (isDelivery) 60 * 60 else MathUtils2.minutesToSeconds(30)) }
    private val isDialogCancelable by lazy { arguments?.getBoolean("isDialogCancelable") ?: true }

    var adapter = TimeTypeAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListContainerBinding {
        return ListContainerBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked. When the dialog is shown from an activity, listener
        // stays null and a choice just dismisses the dialog without being reported.
        if (parentFragment is MakeOrderInterface) {
            listener = parentFragment as MakeOrderInterface
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(isDialogCancelable)
        binding.listView.adapter = adapter
        adapter.setTimeTypes(timeTypes, selectedType)
        adapter.setOnItemClick {
            when (it) {
                TimeType.FAST -> {
                    listener?.setDeliveryTime(it)
                    dismiss()
                }
                else -> openTimeDialog()
            }
        }
        // With specific time as the only option, go straight to the time picker
        if (timeTypes.size == 1 && timeTypes.single() == TimeType.SPECIFIC_TIME) {
            openTimeDialog()
        }
    }

    private fun openTimeDialog() {
        SelectTimeFragment.newInstance(workTimes, defaultDeliveryTime).show(childFragmentManager, "select_time_dialog")
    }

    override fun onTimeSelected(timestamp: Long) {
        listener?.setDeliveryTime(TimeType.SPECIFIC_TIME, timestamp)
        dismiss()
    }
}
