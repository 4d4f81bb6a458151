/*
 * Inflates three view bindings with no parent and checks, with assertSame, where each looked-up
 * view sits relative to the binding's root.
 */
package app.ui.binding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each binding's inflate loads a layout that holds the views its bind looks up.
@RunWith(RobolectricTestRunner::class)
class InflateBindingsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun theItemListsRowsBindTheirViews() {
        // With a null parent and attachToParent false, root is the inflated layout's own top view.
        val text = DividerTextBinding.inflate(inflater, null, false)
        // assertSame on parent requires a direct child of the root; a view nested one level deeper
        // fails.
        assertSame(text.root, text.text.parent)
        assertSame(text.root, text.divider.parent)
        val icon = ImageTextBinding3.inflate(inflater, null, false)
        assertSame(icon.root, icon.image.parent)
        assertSame(icon.root, icon.text.parent)
    }

    @Test
    fun theShapeImageIsItsOwnRoot() {
        val binding = ShapeImageBinding3.inflate(inflater, null, false)
        assertSame(binding.root, binding.image)
    }
}
