/*
 * Checks how NavigationBackStack pops entries. popUpToEntry with inclusive false removes the
 * entries above the given one and keeps it. popBackStackUntil with inclusive true removes it too.
 * The anonymous subclass creates entries with a null context, and backStackFlow.value lists the
 * stack from the bottom.
 */
package app.navigation.state

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBackStackTest {

    @Test
    fun poppingUpToAnEntryKeepsItUnlessInclusive() {
        val stack = object : NavigationBackStack() {
            override fun createBackStackEntry(destination: NavDestination, arguments: Bundle?) =
                NavBackStackEntry.create(null, destination, arguments)
        }
        // Three separate entries, each with its own NavDestination, pushed in the order a, b, c.
        val (a, b, c) = List(3) { stack.createBackStackEntry(NavDestination("test"), null) }
        listOf(a, b, c).forEach(stack::pushEntry)

        stack.popUpToEntry(b, false)
        assertEquals(listOf(a, b), stack.backStackFlow.value)
        stack.popBackStackUntil(b, true)
        assertEquals(listOf(a), stack.backStackFlow.value)
    }
}
