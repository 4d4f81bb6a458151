package app.ui.binding

import android.view.LayoutInflater
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DividerTextBindingTest {

    @Test
    fun inflateBindsTheTextAndTheDividerOfItsRow() {
        val binding = DividerTextBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)

        assertSame(binding.root, binding.text.parent)
        assertSame(binding.root, binding.divider.parent)
    }
}
