/*
 * Base coroutine dispatcher with a power-of-two circular FIFO of tasks and a use counter. enqueue
 * creates the queue on first use and doubles it when full, processNextTask runs one task on the
 * calling thread, and decrementUseCount calls shutdown once the count drops to zero after a
 * regular use.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import queue.CircularQueue

abstract class EventLoop : CoroutineDispatcher() {
    // use count; an unconfined use weighs 1 shl 32, a regular one 1
    @JvmField
    var useCount = 0L
    @JvmField
    var hasRegularUse = false

    // regular tasks queue
    @JvmField
    var queue: CircularQueue<Task<*>>? = null

    /**
     * Appends a task to the circular queue, doubling its array once head and tail meet.
     */
    fun enqueue(task: Task<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = CircularQueue<Task<*>>()
            this.queue = queue
        }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask wraps the index because the length is a power of two: with 16 slots, tail 15
        // becomes 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // Tail meeting head after an insert means every slot is full; with size 4 and head 2, old
        // slots 2,3,0,1 land at 0..3 of the doubled array, so head becomes 0 and tail 4.
        if (queue.tail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, destinationOffset = current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    /**
     * Takes the first queued task and runs it; false when there is none.
     */
    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        val head = queue.head
        var task: Task<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as Task<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    open fun shutdown() {}

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useUnit(unconfined)
        if (!unconfined) hasRegularUse = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useUnit(unconfined)
        if (useCount > 0) return
        // A loop only ever used unconfined never shuts down here, since hasRegularUse stays false.
        if (hasRegularUse) {
            shutdown()
        }
    }

    fun useUnit(unconfined: Boolean): Long = if (unconfined) (1L shl 32) else 1L
    val isActive: Boolean
        get() = useCount >= useUnit(unconfined = true)
}
