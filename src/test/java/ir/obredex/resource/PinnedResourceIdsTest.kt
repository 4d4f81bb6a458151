package ir.obredex.resource

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The code writes some resource ids as numbers (Butterknife bindings, MapRoutesViewsHandler);
// res/values/public.xml must keep each number on a resource of the type the call site reads.
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {

    @Test
    fun numbersWrittenInTheCodeResolveToTheResourcesTheyAreReadAs() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("ir.obredex:id/mapView", res.getResourceName(2131362694))
        assertEquals("layout", res.getResourceTypeName(2131558706))
        assertEquals("dimen", res.getResourceTypeName(2131165630))
        assertEquals("color", res.getResourceTypeName(2131100068))
        assertEquals("Start navigation?", res.getString(2131952231))
        assertEquals("Yes", res.getString(2131952786))
    }
}
