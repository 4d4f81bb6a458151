package app.ui.binding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageTextBinding3Test {

    @Test
    fun inflateBindsTheImageAndTheTextOfItsRow() {
        val binding = ImageTextBinding3.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)

        assertSame(binding.root, binding.image.parent)
        assertSame(binding.root, binding.text.parent)
    }
}
