package interactor

import io.reactivex.rxjava3.disposables.Disposable

/**
 * An interactor around one Single request.
 */
interface SingleInteractor {

    fun create(): Disposable
}
