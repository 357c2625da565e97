/*
 * RxJava helpers that subscribe on Schedulers.io() and deliver results on the Android main thread,
 * for Completable, Flowable, Observable and Single. Each async() extension passes itself to
 * compose with the matching transformer factory. The applyAsync functions are alternate names that
 * delegate to async(). Two mappers unwrap server response wrappers inside a Single.
 */
package app.input

import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

fun Completable.async(): Completable {
    return this.compose(asyncCompletable())
}

fun <T : Any> Flowable<T>.async(): Flowable<T> {
    return this.compose(asyncFlowable<T>())
}

fun <T : Any> Observable<T>.async(): Observable<T> {
    return this.compose(asyncObservable<T>())
}

fun <T : Any> Single<T>.async(): Single<T> {
    return this.compose(asyncSingle<T>())
}

/**
 * Subscribes on Schedulers.io() and delivers results on the Android main thread; the three variants
 * below follow the same pattern.
 */
fun <T : Any> asyncObservable(): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

fun <T : Any> asyncFlowable(): FlowableTransformer<T, T> {
    return FlowableTransformer {
        it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

fun <T : Any> asyncSingle(): SingleTransformer<T, T> {
    return SingleTransformer {
        it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * Builds a new transformer on each call, with the same scheduler pair as the generic variants.
 */
fun asyncCompletable(): CompletableTransformer {
    return CompletableTransformer {
        it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * The !! throws NullPointerException when data is null; inside map, RxJava turns that into an
 * onError on the resulting Single.
 */
fun <T : Any> Single<out ObjectResponse<T>>.unwrapData(): Single<T> {
    return this.map { it.data!! }
}

/**
 * Maps a list response to its inner items list.
 */
fun <T : Any> Single<out ListResponse<T>>.unwrapListItems(): Single<List<T>> {
    return this.map { it.data.items }
}

// The names most callers give the helpers above.
fun <T : Any> Single<T>.applyAsyncSingle(): Single<T> = async()

/**
 * The extension above compiles to a static applyAsyncSingle(Single) method with the same JVM
 * signature, so this overload needs a distinct JVM name.
 */
@JvmName("applyAsyncSingleOf")
fun <T : Any> applyAsyncSingle(single: Single<T>): Single<T> = single.async()

fun <T : Any> Flowable<T>.applyAsyncFlowable(): Flowable<T> = async()

fun Completable.applyAsyncCompletable(): Completable = async()
