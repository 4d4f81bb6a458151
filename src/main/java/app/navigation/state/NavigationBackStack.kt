/*
 * Keeps a back stack of navigation entries and a set of entries whose transitions are in progress,
 * each published as a StateFlow so observers see every new list or set. Pushing clears the
 * in-progress marks on the old top and on the new entry before appending it. Popping clears the
 * marks on popUpTo and the entry below it before truncating. completeTransition swaps a finished
 * entry in for the last one with the same id. Stack writes go through a fair ReentrantLock, but
 * updates to the transition set do not take it.
 */
package app.navigation.state

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class NavigationBackStack {

    var isNavigating: Boolean = false

    /**
     * A fair lock, so waiting threads acquire it in arrival order.
     */
    private val lock = ReentrantLock(true)

    /**
     * Subclasses build entries here; nothing in this class calls it.
     */
    abstract fun createBackStackEntry(
        destination: NavDestination,
        arguments: Bundle?
    ): NavBackStackEntry

    /**
     * Each change sets a new list rather than mutating the old one, so every change emits.
     */
    private val backStack = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    val backStackFlow: StateFlow<List<NavBackStackEntry>> = backStack.asStateFlow()

    private val transitionsInProgress = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    val transitionsInProgressFlow: StateFlow<Set<NavBackStackEntry>> = transitionsInProgress.asStateFlow()

    open fun addTransitionInProgress(entry: NavBackStackEntry) {
        transitionsInProgress.value += entry
    }

    open fun replaceEntry(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStack.value = backStack.value.toMutableList().apply {
                // An entry with the same id must already be on the stack: indexOfLast gives -1
                // otherwise, and the assignment then throws IndexOutOfBoundsException.
                val indexToReplace = indexOfLast { it.id == backStackEntry.id }
                this[indexToReplace] = backStackEntry
            }
        }
    }

    open fun completeTransition(backStackEntry: NavBackStackEntry) {
        // Throws NoSuchElementException when no entry has that id. Both the old and the new
        // instance are dropped from the in-progress set.
        val previousEntry = backStack.value.last { it.id == backStackEntry.id }

        transitionsInProgress.value = transitionsInProgress.value - previousEntry - backStackEntry

        replaceEntry(backStackEntry)
    }

    open fun popUpToEntry(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        // Nothing to do if the entry is already transitioning and no longer on the back stack
        if (transitionsInProgress.value.any { it === popUpTo } &&
            backStack.value.none { it === popUpTo }) {
            return
        }

        transitionsInProgress.value -= popUpTo

        // Finds the last entry other than popUpTo that sits before it, which is the entry left on
        // top after an inclusive pop. For example, stack [A, B, C] with popUpTo C gives B. If
        // popUpTo is absent, lastIndexOf returns -1 and no entry qualifies.
        val custom = backStack.value.findLast {
            it != popUpTo && backStack.value.lastIndexOf(it) < backStack.value.lastIndexOf(popUpTo)
        }

        custom?.also {
            transitionsInProgress.value -= it
        }

        popBackStackUntil(popUpTo, inclusive)
    }

    open fun removeTransitionInProgress(entry: NavBackStackEntry) {
        transitionsInProgress.value -= entry
    }

    open fun addToBackStack(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            backStack.value += backStackEntry
        }
    }

    open fun popBackStackUntil(popUpTo: NavBackStackEntry, inclusive: Boolean) {
        lock.withLock {
            // Keeps only the entries before the first one equal to popUpTo, and that entry too when
            // inclusive is false. If none is equal, the stack is unchanged.
            val stack = backStack.value
            // Example: stack [A, B, C] with popUpTo B gives kept = [A]. The result is [A] when
            // inclusive and [A, B] otherwise.
            val kept = stack.takeWhile { it != popUpTo }
            backStack.value = if (inclusive || kept.size == stack.size) kept else stack.take(kept.size + 1)
        }
    }

    open fun pushEntry(backStackEntry: NavBackStackEntry) {
        // Nothing to do if the entry is already transitioning and already on the back stack
        if (transitionsInProgress.value.any { it === backStackEntry } &&
            backStack.value.any { it === backStackEntry }) {
            return
        }

        // The current top is about to sit under the new entry, so its mark is cleared.
        backStack.value.lastOrNull()?.let {
            transitionsInProgress.value -= it
        }
        transitionsInProgress.value -= backStackEntry

        addToBackStack(backStackEntry)
    }
}
