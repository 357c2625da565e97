package app.input

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger

/**
 * Callbacks for subscriptions whose outcome nobody waits for: errors are logged, completion is
 * ignored.
 */
object RxUtils {

    private val logError = Consumer<Throwable> { Logger.logError(it) }

    private val ignoreComplete = Action { }

    fun defaultError(): Consumer<Throwable> = logError

    fun errorConsumer(): Consumer<Throwable> = logError

    fun errorHandler(): Consumer<Throwable> = logError

    fun defaultComplete(): Action = ignoreComplete
}
