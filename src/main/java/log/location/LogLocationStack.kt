package log.location

import ir.obredex.domain.entity.loglocation.LogLocationEntity
import logging.Logger
import java.util.Stack

class LogLocationStack(
    private val callback: (List<LogLocationEntity>) -> Unit
) {
    /**
     * 30 * 60 = 1800 entries.
     */
    private val capacity = 30 * 60
    private val stack: Stack<LogLocationEntity> = Stack()

    /**
     * Drains and returns all elements of the stack in order of FIFO
     */
    @Synchronized
    fun drainStack(): List<LogLocationEntity> {
        val arrayList = ArrayList<LogLocationEntity>(stack.size)
        try {
            // Iteration runs bottom to top, so the list is oldest first.
            arrayList += stack
            stack.clear()
        } catch (e: Exception) {
            Logger.e(e)
        }
        return arrayList
    }

    val isEmpty
        get() = stack.size == 0

    /**
     * Returns removed element at the top of this stack
     * or null if stack is empty
     */
    @Synchronized
    fun pop(): LogLocationEntity? {
        return if (stack.isEmpty()) null else stack.pop()
    }

    /**
     * Adds a LogLocation to the stack. When the stack is full, its contents
     * are drained and handed to the callback first.
     * @return true if the LogLocation was added to the stack.
     */
    @Synchronized
    fun push(log: LogLocationEntity): Boolean {
        // When full, the contents are handed off before adding, so the new log starts the emptied
        // stack. The callback runs while this lock is held.
        if (stack.size >= capacity) callback(drainStack())
        return stack.add(log)
    }

    /**
     * Returns the size of the stack
     */
    fun size(): Int {
        return stack.size
    }

}
