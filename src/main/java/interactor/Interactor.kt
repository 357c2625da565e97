package interactor

import io.reactivex.rxjava3.disposables.Disposable

/**
 * A unit of work a view model starts; the returned disposable stops it.
 */
interface Interactor {

    fun create(): Disposable
}
