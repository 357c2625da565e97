package app.input

import cf.Schedulers
import com.telvavik.yakitoriya.data.remote.response.base.ListResponse
import com.telvavik.yakitoriya.data.remote.response.base.ObjectResponse
import he.Completable
import he.CompletableTransformer
import he.Flowable
import he.FlowableTransformer
import he.Observable
import he.ObservableTransformer
import he.Single
import he.SingleTransformer
import je.AndroidSchedulers

fun Completable.async(): Completable {
    return this.compose(asyncCompletable())
}

fun <T> Flowable<T>.async(): Flowable<T> {
    return this.compose(asyncFlowable<T>())
}

fun <T> Observable<T>.async(): Observable<T> {
    return this.compose(asyncObservable<T>())
}

fun <T> Single<T>.async(): Single<T> {
    return this.compose(asyncSingle<T>())
}

/**
 * Subscribes on Schedulers.b() and delivers results on the Android main thread; the three variants
 * below follow the same pattern.
 */
fun <T> asyncObservable(): ObservableTransformer<T, T> {
    return ObservableTransformer { observable ->
        observable.V(Schedulers.b())
                .I(AndroidSchedulers.mainThread())
    }
}

fun <T> asyncFlowable(): FlowableTransformer<T, T> {
    return FlowableTransformer {
        it.C(Schedulers.b())
                .q(AndroidSchedulers.mainThread())
    }
}

fun <T> asyncSingle(): SingleTransformer<T, T> {
    return SingleTransformer {
        it.w(Schedulers.b())
                .q(AndroidSchedulers.mainThread())
    }
}

fun asyncCompletable(): CompletableTransformer {
    return CompletableTransformer {
        it.i(Schedulers.b())
                .f(AndroidSchedulers.mainThread())
    }
}

/**
 * Maps each response to its data field; a null data or items value fails the Single instead of
 * emitting.
 */
fun Single<ObjectResponse>.unwrapData(): Single<Any> {
    return this.p { it.data }
}

fun Single<ListResponse>.unwrapListItems(): Single<List<Any>> {
    return this.p { it.data.items }
}
