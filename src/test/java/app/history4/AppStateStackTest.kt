/*
 * Checks the push and back rules of AppStateStack. Pushing an item created with a parent unwinds
 * the stack down to that parent and drops everything above it, temporary items included. A parent
 * that is missing from the stack empties it and becomes the new root. Once the last item is gone,
 * the stack reports FreeRoam and then Destroy.
 */
package app.history4

import ir.obredex.domain.store.appnavigation.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AppStateStackTest {

    @Test
    fun pushingAScreenUnwindsToItsParentAndDropsTemporaryScreens() {
        val stack = AppStateStack()
        stack.pushState(AppStateItem.createState(AppState.SearchState))
        stack.pushState(AppStateItem.createState(AppState.PinSelected))
        stack.pushState(AppStateItem.createTempState(AppState.RouteLoading))

        // Unwinds past RouteLoading and PinSelected to SearchState, then pushes the preview on
        // top.
        stack.pushState(AppStateItem.createWithParent(AppState.PoiBottomSheetPreview, AppState.SearchState))
        assertEquals(AppState.PoiBottomSheetPreview, stack.popStateItem().state)
        assertEquals(AppState.SearchState, stack.peekStateItem().state)

        // A parent that is not on the stack becomes the new root.
        stack.pushState(AppStateItem.createTempState(AppState.WaitForLocation))
        // SavedPlaces is not on the stack, so SearchState and the temporary WaitForLocation are
        // both dropped and SavedPlaces is placed beneath ShowReviews.
        stack.pushState(AppStateItem.createWithParent(AppState.ShowReviews, AppState.SavedPlaces))
        assertFalse(stack.containsState(AppState.SearchState))
        assertFalse(stack.containsState(AppState.WaitForLocation))
        assertEquals(AppState.ShowReviews, stack.popStateItem().state)
        assertEquals(AppState.SavedPlaces, stack.popStateItem().state)
    }

    @Test
    fun backWalksTheStackDownToFreeRoamAndThenDestroy() {
        val stack = AppStateStack()
        stack.pushState(AppStateItem.createState(AppState.SavedPlaces))
        stack.pushState(AppStateItem.createState(AppState.ShowFavoriteListForCategory))
        stack.pushState(AppStateItem.createState(AppState.PinSelected))

        assertEquals(AppState.PinSelected, stack.popStateItem().state)
        assertEquals(AppState.ShowFavoriteListForCategory, stack.peekStateItem().state)
        // Pops ShowFavoriteListForCategory and stops with SavedPlaces still on top.
        stack.popUntil(AppState.SavedPlaces)
        assertEquals(AppState.SavedPlaces, stack.popStateItem().state)
        // With every pushed item gone, peek reports FreeRoam and the next pop returns Destroy.
        assertEquals(AppState.FreeRoam, stack.peekStateItem().state)
        assertEquals(AppState.Destroy, stack.popStateItem().state)
    }
}
