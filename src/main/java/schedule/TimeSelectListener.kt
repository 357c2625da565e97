package schedule

/**
 * The screen that opened the time picker: it gets the chosen time as a timestamp.
 */
interface TimeSelectListener {
    fun onTimeSelected(timestamp: Long)
}
