package interactor

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import state.ResultState

/**
 * Runs the request off the main thread and posts its course to the LiveData: Loading when it
 * starts, then Success with the value or Error with the throwable.
 */
class LiveDataBinder<T : Any>(
    private val single: Single<T>,
    private val liveData: MutableLiveData<in ResultState<T>>
) : SingleInteractor {

    override fun create(): Disposable {
        return single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { liveData.postValue(ResultState.loading()) }
            .subscribe(
                { liveData.postValue(ResultState.success(it)) },
                { liveData.postValue(ResultState.failure(it)) }
            )
    }
}
