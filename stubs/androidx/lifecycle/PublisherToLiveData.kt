// Stand-in for the Publisher.toLiveData() extension of lifecycle-reactivestreams-ktx (not served
// here): the same LiveData as LiveDataReactiveStreams.fromPublisher.
package androidx.lifecycle

import org.reactivestreams.Publisher

fun <T> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
