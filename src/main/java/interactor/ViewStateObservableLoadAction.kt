package interactor

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ViewState

/**
 * Runs the source off the main thread. Each value goes to data (when given) and the operation's
 * course goes to state: LoadingState when it starts (unless loadingOnSubscribe is false, for a
 * source that waits for input and posts its own), Success after each value (or on completion
 * when there was none), ErrorState on failure.
 */
class ViewStateObservableLoadAction<T : Any>(
    private val source: Observable<T>,
    private val data: MutableLiveData<in T>? = null,
    private val state: MutableLiveData<in ViewState>,
    private val loadingOnSubscribe: Boolean = true
) : Interactor {

    constructor(source: Single<T>, data: MutableLiveData<in T>? = null, state: MutableLiveData<in ViewState>) :
        this(source.toObservable(), data, state)

    constructor(source: Flowable<T>, data: MutableLiveData<in T>? = null, state: MutableLiveData<in ViewState>) :
        this(source.toObservable(), data, state)

    constructor(source: Completable, data: MutableLiveData<in T>? = null, state: MutableLiveData<in ViewState>) :
        this(source.toObservable<T>(), data, state)

    override fun create(): Disposable {
        var emitted = false
        return source
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (loadingOnSubscribe) state.postValue(ViewState.loading()) }
            .subscribe(
                {
                    emitted = true
                    data?.postValue(it)
                    state.postValue(ViewState.success())
                },
                { state.postValue(ViewState.error(it)) },
                { if (!emitted) state.postValue(ViewState.success()) }
            )
    }
}
