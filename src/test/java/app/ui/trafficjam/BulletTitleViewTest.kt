/*
 * Measures a BulletTitleView that holds a long repeated title, lays it out at its measured size,
 * and checks that the title child ends inside the view's width.
 */
package app.ui.trafficjam

import android.view.View.MeasureSpec
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BulletTitleViewTest {

    @Test
    fun aLongTitleStaysInsideTheWidthTheParentAllows() {
        val view = BulletTitleView(RuntimeEnvironment.getApplication())
        view.setTitle("heavy traffic ahead ".repeat(20))
        view.setTitleMargin(10)

        // The width may reach at most 300 pixels and the height is unbounded, so only the width
        // limits the long title.
        view.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // Index 1 is the child this test treats as the title.
        val title = view.getChildAt(1)
        assertTrue("title ends at ${title.right}, view is ${view.width} wide", title.right <= view.width)
    }
}
