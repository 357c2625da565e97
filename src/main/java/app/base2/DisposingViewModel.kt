/*
 * Gives view models one CompositeDisposable that collects every subscription they start and
 * empties it when the ViewModel is cleared. Subclasses register a Disposable through the extension
 * helpers. They can also start an Interactor or SingleInteractor with runInteractor or
 * runSingleInteractor, which register the Disposable that create() returns.
 */
package app.base2

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import interactor.Interactor
import interactor.SingleInteractor

abstract class DisposingViewModel : ViewModel() {

    private val disposables = CompositeDisposable();

    override fun onCleared() {
        // clear disposes every collected subscription but leaves the container usable, so no
        // registered stream keeps running after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    protected fun Disposable.addDisposable(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * The same as Disposable.addDisposable, for callers that pass the disposable in.
     */
    @JvmName("addDisposableTo")
    protected fun addDisposable(disposable: Disposable): Disposable = disposable.addDisposable()

    /** The name some view models give Disposable.addDisposable. */
    protected fun Disposable.disposeOnDestroy(): Disposable = addDisposable()

    fun runInteractor(interactor: Interactor): Disposable {
        val disposable = interactor.create()
        disposables.add(disposable)
        return disposable
    }

    fun runSingleInteractor(interactor: SingleInteractor): Disposable {
        val disposable = interactor.create()
        disposables.add(disposable)
        return disposable
    }
}
