/*
 * Keeps the navigation history as a stack of AppStateItem, shared through one lazily created
 * instance. A push first trims the stack down to the new item's parent, then drops temporary
 * entries on top, so a temporary item lasts only until the next push. Reads on an empty stack fall
 * back to FreeRoam for peek and Destroy for pop.
 */
package app.history4

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState
import ir.obredex.domain.store.appnavigation.AppState.Destroy
import ir.obredex.domain.store.appnavigation.AppState.FreeRoam
import java.util.Stack

class AppStateStack {

  companion object {
    private var instance: AppStateStack? = null

    @JvmStatic
    fun getOrCreate(): AppStateStack {
      if (instance == null) {
        instance = AppStateStack()
      }
      return instance!!
    }
  }

  private val stack = Stack<AppStateItem>()

  private fun ensureRootState(state: AppState) {
    // Pops until the top state equals the parent, so [A, B, C] with parent B becomes [A, B]; if no
    // item matches, the stack empties and the parent is pushed as a new root unless it is
    // FreeRoam.
    while (stack.isNotEmpty() && stack.peek().state != state) {
      stack.pop()
    }
    if (stack.isEmpty() && state != FreeRoam) {
      stack.push(AppStateItem.createStateWithPayload(state = state))
    }
  }

  fun pushState(appState: AppStateItem) {
    if (appState.parentState != Destroy) {
      ensureRootState(appState.parentState)
    }
    popTemporaryStates()
    stack.push(appState)
  }

  fun clear() {
    stack.clear()
  }

  fun popTemporaryStates(): AppStateItem? {
    var res: AppStateItem? = null
    while (stack.isNotEmpty() && stack.peek().isTempState) {
      res = stack.pop()
    }
    return res
  }

  fun findStateItem(state: AppState): AppStateItem? {
    // Starts the iterator past the last element and walks backwards, so the topmost matching item
    // is returned.
    val it = stack.listIterator(stack.size)
    while (it.hasPrevious()) {
      val stateItem = it.previous()
      if (stateItem.state != state) continue
      return stateItem
    }
    return null
  }

  fun peekStateItem(): AppStateItem {
    return if (stack.isEmpty())
      // The FreeRoam item is created fresh and not pushed.
      AppStateItem.createStateWithPayload(FreeRoam)
    else
      stack.peek()
  }

  fun containsState(state: AppState): Boolean {
    if (stack.isEmpty()) return false

    for (i in stack) {
      if (i.state == state) return true
    }
    return false
  }

  fun popStateItem(): AppStateItem {
    return if (stack.isEmpty()) {
      AppStateItem.createDestroy()
    } else {
      stack.pop()
    }
  }

  fun popUntil(state: AppState) {
    while (stack.isNotEmpty() && stack.peek().state != state) {
      stack.pop()
    }
  }

  fun updatePayload(payload: PayloadEntity) {
    // Stack.pop throws EmptyStackException on an empty stack, so an item must be present; the top
    // item is replaced with a copy carrying the new payload.
    val stateItem = stack.pop()
    stack.push(stateItem.copy(payload = payload))
  }

}
