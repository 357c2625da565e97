/*
 * Collects one value for each slot index, 0 or 1, and calls send under a mutex once both slots are
 * filled.
 */
package app.sync

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

class SlotExchange(private val send: suspend (Any?, Any?, SlotRole) -> Unit) {

    private val done = CompletableDeferred<Unit>()
    private val mutex = Mutex()
    private val slotDone = Array(2) { CompletableDeferred<Unit>() }
    private val slots = Array<Any?>(2) { SlotEmpty }

    suspend fun submitSlot(index: Int, value: Any?) {
        // A repeat submit for the same index waits until the first pair has been sent.
        if (!slotDone[index].complete(Unit)) {
            done.await()
        }
        mutex.lock()
        try {
            val shouldWait = slots.any { it === SlotEmpty }
            slots[index] = value
            // Nothing is sent until both slots hold a value.
            if (slots.any { it === SlotEmpty }) return
            // Example: submit(0,a) and then submit(1,b) sends (a,b,INITIAL); a later submit(0,c)
            // waits for done, then sends (c,b,RECEIVER).
            val slot = if (shouldWait) SlotRole.INITIAL
            else if (index == 0) SlotRole.RECEIVER else SlotRole.OTHER
            send(slots[0], slots[1], slot)
            done.complete(Unit)
        } finally {
            mutex.unlock()
        }
    }
}
