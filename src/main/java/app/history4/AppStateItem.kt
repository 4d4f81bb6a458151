/*
 * Describes one entry in the navigation history: a state, an optional parent state, a temporary
 * flag and an optional payload. Destroy doubles as the "no parent" marker, so every factory except
 * createDestroy rejects Destroy as the state or the parent. Temporary items are the ones
 * AppStateStack pops off the top before each push.
 */
package app.history4

import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.store.appnavigation.AppState
import ir.obredex.domain.store.appnavigation.AppState.Destroy
import ir.obredex.domain.store.appnavigation.AppState.PoiBottomSheetDetails
import ir.obredex.domain.store.appnavigation.AppState.PoiBottomSheetPreview

data class AppStateItem(
  val state: AppState,
  val parentState: AppState = Destroy,
  val isTempState: Boolean = false,
  val payload: PayloadEntity? = null,
) {
  val stateName: String get() = state.name

  /**
   * The parent when one is recorded, else the item's own state.
   */
  val effectiveState: AppState get() = if (parentState != Destroy) parentState else state

  companion object {
    @JvmStatic
    fun createDestroy() = AppStateItem(state = Destroy)

    @JvmStatic
    fun createWithParent(state: AppState, parentState: AppState) =
      createWithParentAndPayload(state = state, parentState = parentState)

    fun createWithParentAndPayload(
      state: AppState,
      parentState: AppState,
      payload: PayloadEntity? = null
    ) = if (state == Destroy || parentState == Destroy)
      /**
       * A Destroy parent would be read as "no parent" by effectiveState and
       * AppStateStack.pushState, so it is refused here as well.
       */
      throw IllegalArgumentException("state can't be Destroy")
    else AppStateItem(state = state, parentState = parentState, payload = payload)


    @JvmStatic
    fun createState(state: AppState) = createStateWithPayload(state = state)

    @JvmStatic
    fun createStateWithPayload(state: AppState, payload: PayloadEntity? = null) =
      if (state == Destroy)
        throw IllegalArgumentException("state can't be Destroy")
      else AppStateItem(state = state, payload = payload)


    @JvmStatic
    fun createTempState(state: AppState) = createTempStateWithPayload(state = state)

    /**
     * Like createStateWithPayload, but it sets isTempState, so the next push onto the stack
     * removes this item.
     */
    fun createTempStateWithPayload(state: AppState, payload: PayloadEntity? = null) =
      if (state == Destroy)
        throw IllegalArgumentException("state can't be Destroy")
      else AppStateItem(state = state, isTempState = true, payload = payload)

    @JvmStatic
    fun createTempWithParent(state: AppState, parentState: AppState) =
      createTempWithParentAndPayload(state = state, parentState = parentState)

    fun createTempWithParentAndPayload(
      state: AppState,
      parentState: AppState,
      payload: PayloadEntity? = null
    ) = if (state == Destroy || parentState == Destroy)
      throw IllegalArgumentException("state can't be Destroy")
    else AppStateItem(
      state = state, parentState = parentState, payload = payload,
      isTempState = true
    )

  }

  /**
   * Checks the raw state only; a WaitForLocation item with a PoiBottomSheetPreview parent returns
   * false here, although isResolvedPoiSheetState returns true for it.
   */
  fun isPoiSheetState() = state == PoiBottomSheetDetails || state == PoiBottomSheetPreview
}
