package app.input

import io.reactivex.rxjava3.functions.Consumer

/**
 * The error consumer of RxUtils under the name some callers give it.
 */
object RxErrorHandler {
    fun consumer(): Consumer<Throwable> = RxUtils.errorConsumer()
}
