/*
 * Shows an advert card that switches between a collapsed strip and an expanded area by swapping
 * the visibility of two containers inside a root whose LayoutTransition animates the change. A tap
 * on the collapsed strip toggles the state, while taps on the expanded area and the close button
 * go to callbacks the caller sets. Each completed expand or collapse reports the new state through
 * onExpandedListener. A swap is refused while the layout transition runs or while the caller has
 * flagged an overlay animation. The container references are assigned in onFinishInflate, so state
 * changes need that call first.
 */
package ir.obredex.boom.view.advert

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import databinding.ExpandableAdvertBannerBinding
import res.R

class ExpandableAdvertBanner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) :
        CardView(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true makes the layout a child of this card; every container and
     * view below is read from this binding.
     */
    private val binding = ExpandableAdvertBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var collapsedContainer: View
    private lateinit var expandedContainer: View

    var onExpandedListener: ((Boolean) -> Unit)? = null
    var onBannerClickListener: (() -> Unit)? = null
    var onCloseClickListener: (() -> Unit)? = null
    /**
     * Null until setOverlayAnimating is called; the guards compare it with true, so null acts like
     * false.
     */
    private var overlayAnimating: Boolean? = null

    private var transitioning = false
    /**
     * Starts true to match the collapsed container being the one shown; only expand, collapse and
     * reset change it.
     */
    private var collapsed = true

    val expandedContainerView: FrameLayout
        get() = binding.flExpandedContainer

    val imageView: ImageView
        get() = binding.ivBanner

    private fun collapse() {
        // A blocked request is dropped, not queued, so collapsed stays as it was and the listener
        // is not called.
        if (transitioning || overlayAnimating == true) {
            return
        }

        expandedContainer.visibility = View.GONE
        collapsedContainer.visibility = View.VISIBLE
        collapsed = true

        onExpandedListener?.invoke(false)
    }

    private fun expand() {
        if (transitioning || overlayAnimating == true) {
            return
        }

        collapsedContainer.visibility = View.GONE
        expandedContainer.visibility = View.VISIBLE
        collapsed = false

        onExpandedListener?.invoke(true)
    }

    private fun onCollapsedClick() {
        toggle()
    }

    private fun onBannerClick() {
        onBannerClickListener?.invoke()
    }

    private fun onCloseClick() {
        onCloseClickListener?.invoke()
    }

    /**
     * Hides the whole banner and restores the collapsed layout without checking either flag or
     * calling onExpandedListener.
     */
    fun reset() {
        visibility = View.GONE
        collapsedContainer.visibility = View.VISIBLE
        expandedContainer.visibility = View.GONE
        collapsed = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        collapsedContainer = binding.flCollapsedContainer
        expandedContainer = binding.flExpandedContainer
        setCardBackgroundColor(Color.WHITE)
        radius = context.resources.getDimensionPixelSize(R.dimen.card_radius).toFloat()

        val rootContainer = binding.rootContainer
        LayoutTransition().let {
            // With the appearing animator set to null, the newly shown container appears at once
            // while the other change types keep their default animations.
            it.setAnimator(LayoutTransition.APPEARING, null)
            // Expanding and collapsing are ignored while a layout transition runs
            it.addTransitionListener(object : LayoutTransition.TransitionListener {
                override fun startTransition(
                        transition: LayoutTransition?,
                        container: ViewGroup?,
                        view: View?,
                        transitionType: Int
                ) {
                    transitioning = true
                }

                override fun endTransition(
                        transition: LayoutTransition?,
                        container: ViewGroup?,
                        view: View?,
                        transitionType: Int
                ) {
                    transitioning = false
                }
            })
            rootContainer.layoutTransition = it
        }

        binding.flCollapsedContainer.setOnClickListener { onCollapsedClick() }
        binding.flExpandedContainer.setOnClickListener { onBannerClick() }
        binding.closeButton.setOnClickListener { onCloseClick() }
    }

    /**
     * A null argument leaves that color unchanged; the background color goes to both the collapsed
     * container and the card itself.
     */
    fun applyColors(textColor: Int?, backgroundColor: Int?) {
        textColor?.let {
            binding.tvCollapsed.setTextColor(it)
        }

        backgroundColor?.let {
            binding.flCollapsedContainer.setBackgroundColor(it)
            setCardBackgroundColor(it)
        }
    }

    fun toggle() {
        if (collapsed) {
            expand()
        } else {
            collapse()
        }
    }

    /**
     * Unlike toggle, this never collapses, and it is still refused under the same flags as expand.
     */
    fun expandIfCollapsed() {
        if (collapsed) {
            expand()
        }
    }

    fun setCollapsedText(spannedText: Spanned) {
        binding.tvCollapsed.text = spannedText
    }

    fun setOverlayAnimating(animating: Boolean) {
        overlayAnimating = animating
    }

}
