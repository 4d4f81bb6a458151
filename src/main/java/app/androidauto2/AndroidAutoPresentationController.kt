/*
 * Registers with the event component between start and stop, and on each event of type 9400
 * compares the screen-state provider's current state with the last one it saw. Any presentation
 * change found by the differ goes to the actor.
 */
package app.androidauto2

import app.androidauto.AndroidAutoActor
import app.data.repository.MapEventHandler
import app.res.AppComponent
import app.state2.AndroidAutoStoreState
import app.store.IntPair
import app.store.ScreenStateProvider

class AndroidAutoPresentationController(
  private val flux: AppComponent,
  private val androidAutoStore: ScreenStateProvider,
  private val androidAutoActor: AndroidAutoActor,
) : MapEventHandler {
  private var lastPresentation: AndroidAutoStoreState = androidAutoStore.state
  private var observing = false

  fun start() {
    // The guard stops a second start from registering this handler twice.
    if (observing) {
      return
    }
    // The state is read again on start, so changes made while stopped are not reported on the
    // first event.
    lastPresentation = androidAutoStore.state
    flux.register(this)
    observing = true
  }

  fun stop() {
    if (!observing) {
      return
    }
    flux.unregister(this)
    observing = false
  }

  override fun handleEvent(event: IntPair) {
    // Only events of type 9400 are handled here.
    if (event.first != 9400) return

    val current = androidAutoStore.state
    val change = AndroidAutoPresentationDiffer.computePresentationChange(
      previous = lastPresentation,
      current = current,
    )
    if (change != null) {
      androidAutoActor.onPresentationChanged(change.display, change.reason)
    }
    // This is updated even when no change is reported, so each event is compared only with the
    // state just before it.
    lastPresentation = current
  }
}
