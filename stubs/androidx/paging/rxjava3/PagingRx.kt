// Stand-in for androidx.paging.rxjava3.PagingRx (artifact paging-rxjava3, not served here), built
// on paging-runtime's Pager: its flow of PagingData as an RxJava 3 Flowable or Observable. The flow
// is collected while there is a subscriber; disposing the subscription cancels the collection.
@file:JvmName("PagingRx")

package androidx.paging.rxjava3

import androidx.paging.Pager
import androidx.paging.PagingData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = Flowable.create({ emitter ->
        val job = collectInto(flow, emitter)
        emitter.setCancellable { job.cancel() }
    }, BackpressureStrategy.LATEST)

val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = Observable.create { emitter ->
        val job = collectInto(flow, emitter)
        emitter.setCancellable { job.cancel() }
    }

private fun <T : Any> collectInto(flow: Flow<T>, emitter: Emitter<T>): Job =
    CoroutineScope(Dispatchers.Unconfined).launch {
        try {
            flow.collect { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: CancellationException) {
            // cancelled by the subscriber: nothing to report
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
