/*
 * Turns an order's current status into a text and passes it, with the status, to a
 * StatusTextListener. setOrder stores the order and publishes the status once. For COOK or
 * DELIVERY it also starts a coroutine in the lifecycle scope that re-evaluates the status every
 * second, so the minute countdown stays current, and stopTimer cancels that coroutine. Resource
 * ids come from the texts map, keyed by OrderStage; the companion offers two such maps.
 */
package activeorders

import androidx.lifecycle.LifecycleCoroutineScope
import com.telvavik.yakitoriya.data.model.Order
import com.telvavik.yakitoriya.data.model.OrderStatus
import com.telvavik.yakitoriya.utils.ResourceManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.StringRes

class OrderStatusPresenter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val resourceManager: ResourceManager,
    private val texts: Map<OrderStage, Int>,
    private val delegate: StatusTextListener,
) {
    /**
     * setOrder must run first, because reading this lateinit before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var order: Order
    /**
     * Holds the one running refresh loop; startTimer cancels it before launching another, so
     * rebinding does not stack loops.
     */
    private var timerJob: Job? = null

    private fun showStaticStatus(status: OrderStatus, textRes: Int) {
        delegate.onStatusText(status, resourceManager.getString(textRes))
    }

    /**
     * Rounds up to whole minutes: 125 s gives 2 + 1 = 3, 120 s gives 2. Zero or negative time,
     * such as -30 s, gives 0 and shows the expired text.
     */
    private fun showTimedStatus(status: OrderStatus, textRes: Int) {
        val timeLeftSeconds = order.timeLeftSeconds
        // Remaining time rounded up to whole minutes
        val minutesLeft =
            timeLeftSeconds / 60 + if (timeLeftSeconds % 60 > 0) 1 else 0
        if (minutesLeft > 0) {
            // The minute count is the format argument of the chosen resource.
            delegate.onStatusText(status, resourceManager.getFormattedString(textRes, minutesLeft))
        } else {
            showStaticStatus(status, StringRes.status_time_expired)
        }
    }

    /**
     * The first tick comes one second after starting, because setOrder has already published once.
     * The loop ends only when the job or its scope is cancelled, since delay is cancellable.
     */
    private fun startTimer() {
        stopTimer()
        timerJob = lifecycleScope.launch {
            while (true) {
                delay(1000)
                updateStatus()
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
    }

    /**
     * Calls actualStatus on every tick. isCreated is checked first. Any status not matched below
     * counts as finished and is split by whether the order is a delivery.
     */
    private fun updateStatus() {
        val status = order.actualStatus()
        if (status.isCreated()) {
            showStaticStatus(status, texts[OrderStage.CREATED] ?: 0)
        } else if (status == OrderStatus.COOK) {
            showTimedStatus(status, texts[OrderStage.COOKING] ?: 0)
        } else if (status == OrderStatus.DELIVERY) {
            showTimedStatus(status, texts[OrderStage.DELIVERY] ?: 0)
        } else if (status == OrderStatus.WAITING) {
            showStaticStatus(status, texts[OrderStage.READY_FOR_PICKUP] ?: 0)
        } else if (status == OrderStatus.DELETED) {
            showStaticStatus(status, texts[OrderStage.DELETED] ?: 0)
        } else {
            if (order.isDelivery) {
                showStaticStatus(status, texts[OrderStage.FINISHED_DELIVERY] ?: 0)
            } else {
                showStaticStatus(status, texts[OrderStage.FINISHED_PICKUP] ?: 0)
            }
        }
    }

    fun setOrder(order: Order) {
        this.order = order
        updateStatus()
        // Only COOK and DELIVERY show a countdown, so only they need a refresh every second.
        if (order.actualStatus() == OrderStatus.COOK || order.actualStatus() == OrderStatus.DELIVERY) {
            startTimer()
        }
    }

    fun interface StatusTextListener {
        fun onStatusText(status: OrderStatus, text: String)
    }

    companion object {
        /**
         * Plain status texts, used by OrderViewHolder.
         */
        val statusTexts: Map<OrderStage, Int> = mapOf(
            OrderStage.CREATED to StringRes.status_created,
            OrderStage.COOKING to StringRes.status_cooking,
            OrderStage.DELIVERY to StringRes.status_delivery,
            OrderStage.READY_FOR_PICKUP to StringRes.status_ready_for_pickup,
            OrderStage.FINISHED_DELIVERY to StringRes.status_finished_delivery,
            OrderStage.FINISHED_PICKUP to StringRes.status_finished_pickup,
            OrderStage.DELETED to StringRes.status_deleted,
        )

        /**
         * Same keys as statusTexts, but cooking, delivery and ready-for-pickup map to timed
         * variants; the other stages keep the plain texts.
         */
        val timedStatusTexts: Map<OrderStage, Int> = mapOf(
            OrderStage.CREATED to StringRes.status_created,
            OrderStage.COOKING to StringRes.timed_status_cooking,
            OrderStage.DELIVERY to StringRes.timed_status_delivery,
            OrderStage.READY_FOR_PICKUP to StringRes.timed_status_ready_for_pickup,
            OrderStage.FINISHED_DELIVERY to StringRes.status_finished_delivery,
            OrderStage.FINISHED_PICKUP to StringRes.status_finished_pickup,
            OrderStage.DELETED to StringRes.status_deleted,
        )
    }

    /**
     * Keys for the texts maps; the finished stage is split into delivery and pickup because they
     * use different texts.
     */
    enum class OrderStage {
        CREATED, COOKING, DELIVERY, READY_FOR_PICKUP, FINISHED_DELIVERY, FINISHED_PICKUP, DELETED
    }
}
