/*
 * Hooks into Pushwoosh rich media so that closing one can notify a listener. A caller sets
 * pendingEvent and listener, but none of it runs until registerDelegate has been called. The
 * delegate lets every rich media present and reacts only when one closes.
 */
package com.telvavik.yakitoriya.utils

import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.richmedia.RichMedia
import com.pushwoosh.richmedia.RichMediaManager
import com.pushwoosh.richmedia.RichMediaPresentingDelegate
import logging.Logger

class RichMediaHandler {

    /**
     * Only the value "EventOrderCreate" is acted on. It is cleared when handled, so the listener
     * fires once each time it is set, while any other value stays as it is.
     */
    var pendingEvent: String = ""
    var listener:RichMediaCloseListener? = null

    fun registerDelegate() {
        RichMediaManager.setDelegate(object : RichMediaPresentingDelegate {
            override fun shouldPresent(richMedia: RichMedia): Boolean {
                return true
            }

            override fun onPresent(richMedia: RichMedia) {
            }

            override fun onClose(richMedia: RichMedia) {
                Logger.log("inapp onClose")
                // Runs on every close, whatever rich media closed. Without a matching
                // pendingEvent, only the log line happens.
                when (pendingEvent) {
                    "EventOrderCreate" -> {
                        pendingEvent = ""
                        listener?.onDismissed()
                    }
                }
            }

            override fun onError(richMedia: RichMedia, exception: PushwooshException) {
            }
        })
    }

    interface RichMediaCloseListener{
        fun onDismissed()
    }

    companion object
}
