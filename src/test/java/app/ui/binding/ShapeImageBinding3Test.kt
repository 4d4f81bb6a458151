package app.ui.binding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShapeImageBinding3Test {

    @Test
    fun inflateBindsTheImageThatIsItsRoot() {
        val binding = ShapeImageBinding3.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)

        assertSame(binding.root, binding.image)
    }
}
