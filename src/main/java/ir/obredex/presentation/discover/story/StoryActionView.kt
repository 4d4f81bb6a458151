/*
 * Inflates a layout holding a button and an icon, then binds a StoryActionEntity to them: a null
 * entity hides the whole view, while a Link or Review entity shows it with the title on the button
 * and the icon loaded into the image.
 */
package ir.obredex.presentation.discover.story

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import ir.obredex.R
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import app.ui.util2.makeVisible as show
import ir.obredex.domain.entity.explore.story.StoryActionEntity

class StoryActionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var btnAction: Button
    lateinit var ivIcon: ImageView

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.story_action_view, this)
        btnAction = findViewById(R.id.btn_review)
        ivIcon = findViewById(R.id.iv_icon)
    }


    /**
     * A non-null entity always re-shows the view, so a view hidden by an earlier null bind becomes
     * visible again.
     */
    fun bind(entity: StoryActionEntity?) {
        if (entity == null) {
            setVisible(false)
            return
        }
        show()
        when (entity) {
            is StoryActionEntity.Link -> {
                btnAction.text = entity.title
                ivIcon.loadImage(entity.icon)
            }
            is StoryActionEntity.Review -> {
                btnAction.text = entity.title
                ivIcon.loadImage(entity.icon)
            }
        }
    }

    /**
     * Clicks are routed to the button instead of this frame, so taps elsewhere in the view do not
     * reach the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        btnAction.setOnClickListener(listener)
    }
}
