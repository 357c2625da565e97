package checkout

import com.telvavik.yakitoriya.data.model.TimeType

/**
 * The order form as seen by the delivery time dialog: it takes the chosen time type, with the
 * chosen time for a specific time.
 */
interface MakeOrderInterface {
    fun setDeliveryTime(type: TimeType, time: Long? = null)
}
