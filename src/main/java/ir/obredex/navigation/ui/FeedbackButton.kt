/*
 * Wraps the feedback button layout in a FrameLayout and lets callers hide its title or check
 * whether it shows. The title view is looked up only in onFinishInflate, so both title methods
 * throw UninitializedPropertyAccessException until that has run.
 */
package ir.obredex.navigation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ir.obredex.R
import app.ui.util2.setVisible

class FeedbackButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = -1) :
    FrameLayout(context, attributeSet, defStyle) {

    private lateinit var feedbackButtonView: View
    private lateinit var txtFeedback: TextView

    init {
        // Attaches the layout's children directly under this FrameLayout.
        inflate(context, R.layout.feedback_button_layout, this)
    }

    fun hideFeedbackTitle() {
        txtFeedback.setVisible(false)
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    fun isFeedbackTitleVisible() = txtFeedback.visibility == View.VISIBLE

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()

    }

    private fun findViews() {
        feedbackButtonView = findViewById(R.id.feedbackButton)
        txtFeedback = findViewById(R.id.feedBackButtonTitle)
    }

}
