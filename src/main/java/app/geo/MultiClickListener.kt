/*
 * Fires the callback after five clicks, each less than 500 ms after the previous one, then starts
 * counting anew.
 */
package app.geo

import android.view.View

class MultiClickListener(private val onSequenceListener: () -> Unit) : View.OnClickListener {

    private var lastClickTime: Long? = null
    private var clickCount: Int = 0

    override fun onClick(v: View?) {

        val clickTime = System.currentTimeMillis()

        // On the first click, the click is compared with itself, giving 0 ms, so the count becomes
        // 1.
        if ((clickTime - (lastClickTime ?: clickTime)) < 500) {
            clickCount++
        } else {
            clickCount = 1
        }

        lastClickTime = clickTime

        if (clickCount >= 5) {
            clickCount = 0
            lastClickTime = null
            onSequenceListener()
        }

    }

    companion object

}
