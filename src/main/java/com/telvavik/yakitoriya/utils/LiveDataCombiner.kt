/*
 * Merges three LiveData sources into one. Any change from any source re-reads the current values
 * of all three and, only when none is null, passes them to block and publishes its result.
 */
package com.telvavik.yakitoriya.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataCombiner {


    fun <T1, T2, T3, R> combine(
        liveData1: LiveData<T1>,
        liveData2: LiveData<T2>,
        liveData3: LiveData<T3>,
        block: (T1?, T2?, T3?) -> R?
    ): LiveData<R> {
        // As a MediatorLiveData, it listens to the sources only while it has an active observer. A
        // source that already holds a value delivers it on activation, so a late observer still
        // gets a combined value.
        val mediator = MediatorLiveData<R>()
        val onChange = {
            updateIfAllPresent(liveData1, liveData2, liveData3, mediator, block)
        }

        mediator.addSource(liveData1) { onChange() }
        mediator.addSource(liveData2) { onChange() }
        mediator.addSource(liveData3) { onChange() }

        return mediator
    }


    private fun <T1, T2,T3, R> updateIfAllPresent(
        first: LiveData<T1>,
        second: LiveData<T2>,
        third: LiveData<T3>,
        mediator: MediatorLiveData<R>,
        block: (T1?, T2?, T3?) -> R?
    ) {
        val t1 = first.value
        val t2 = second.value
        val t3 = third.value
        // Nothing is emitted until every source holds a value. If one source later becomes null,
        // the last combined value stays. A null returned by block is published as is.
        if (t1 != null && t2 != null && t3 != null) {
            mediator.value = block(t1, t2, t3)
        }
    }

}
